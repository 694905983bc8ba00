/*
 * Handles an item click by taking the AppEntry the adapter holds at that position and launching it
 * through AppUtils.launchApp with its activity##package string.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;
import android.widget.AdapterView;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.model.AppEntry;

/**
 * Starts the tapped drawer entry's activity.
 */
class AppLaunchClickListener implements AdapterView.OnItemClickListener {
    AppLaunchClickListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's filtered entry, so the position matches the row
        // shown after a search.
        AppEntry entry = (AppEntry) parent.getItemAtPosition(position);
        AppUtils.launchApp(Launcher.context, entry.getActivityName() + "##" + entry.getPackageName());
    }
}

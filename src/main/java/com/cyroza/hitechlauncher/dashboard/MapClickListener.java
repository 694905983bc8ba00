package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;

/**
 * A tap starts the app of slot 0, the one the long press shows. IS_MAP_CLICKED tells a later
 * Change app that this slot is meant.
 */
class MapClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    MapClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        DashboardFragment.prefs.edit().putBoolean("IS_MAP_CLICKED", true).apply();
        AppUtils.launchApp(DashboardFragment.context, Launcher.appSlots.get(0).getPackageName());
    }
}

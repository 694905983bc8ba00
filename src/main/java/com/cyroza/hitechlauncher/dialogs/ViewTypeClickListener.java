package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.dashboard.PackageChangeHandler;

/**
 * Stores the chosen view type of the app drawer, hides the overlay and shows the drawer in it.
 */
class ViewTypeClickListener implements View.OnClickListener {
    final String type;
    final Context context;
    final SharedPreferences prefs;

    ViewTypeClickListener(String type, Context context, SharedPreferences prefs) {
        this.type = type;
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        prefs.edit().putString("LIST_SELECTED_TYPE", type).apply();
        AppState.wallpaperOverlay.setVisibility(View.GONE);
        PackageChangeHandler.reloadApps(context, prefs);
    }
}

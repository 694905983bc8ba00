/*
 * Handles the rate button built by RateDialog: it opens the store rating page through
 * RateDialog.openMarketRating, which also records the action in the given preferences, then hides
 * the wallpaper overlay if set.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;

class RateClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;

    RateClickListener(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        RateDialog.openMarketRating(this.context, this.preferences);
        if (AppState.wallpaperOverlay != null) {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

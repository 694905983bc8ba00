/*
 * Handles a tap on RateDialog's star row: it shows the click_star toast, opens the store rating
 * page through RateDialog.openMarketRating with the stored preferences, and hides the shared
 * wallpaper overlay if one is set. The toast is shown before the store activity starts.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.R;

class RateStarClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;

    RateStarClickListener(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(context, context.getResources().getString(R.string.click_star), Toast.LENGTH_SHORT).show();
        RateDialog.openMarketRating(this.context, this.preferences);
        if (AppState.wallpaperOverlay != null) {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

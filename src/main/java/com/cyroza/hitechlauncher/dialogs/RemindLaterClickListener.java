/*
 * Handles RateDialog's remind-later button: it calls AppUtils.recordAction with 0 and 1 on the
 * stored preferences, where a rating passes 0 and 3, then hides the wallpaper overlay if set.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.AppUtils;

class RemindLaterClickListener implements View.OnClickListener {
    final SharedPreferences preferences;

    RemindLaterClickListener(SharedPreferences pref) {
        this.preferences = pref;
    }

    @Override
    public void onClick(View v) {
        AppUtils.recordAction(0, 1, this.preferences);
        if (AppState.wallpaperOverlay != null) {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

package com.cyroza.hitechlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Applies a fixed color through ThemeHelper.applyTheme. The color is six hex digits with no '#',
 * the same form as picker results.
 */
class PresetColorBlueClickListener implements View.OnClickListener {
    final Activity activity;
    final SharedPreferences preferences;

    PresetColorBlueClickListener(SharedPreferences sharedPreferences, Activity activity) {
        this.preferences = sharedPreferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeHelper.applyTheme(this.preferences, this.activity, "D1EEFC");
    }
}

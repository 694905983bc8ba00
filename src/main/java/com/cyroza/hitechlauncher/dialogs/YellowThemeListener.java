/*
 * Click listener that sends its preferences, its activity and a hard-coded colour to
 * ThemeHelper.applyTheme whenever it is clicked.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class YellowThemeListener implements View.OnClickListener {

    final SharedPreferences preferences;
    final Activity activity;

    YellowThemeListener(SharedPreferences preferences, Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The colour is passed as six hex digits with no '#'.
        ThemeHelper.applyTheme(this.preferences, this.activity, "FFCD02");
    }
}

package com.cyroza.hitechlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.cyroza.hitechlauncher.Launcher;

/**
 * Stores the theme colour, six hex digits without '#', and rebuilds the launcher in it.
 */
class ThemeHelper {

    static void applyTheme(SharedPreferences preferences, Activity activity, String color) {
        preferences.edit().putString("THEME_COLOR", color).apply();
        Launcher.themeColor = color;
        activity.recreate();
    }
}

/*
 * Handles a tap on the language list. It flags the change and stores the shown name in
 * preferences, then hides the wallpaper overlay if one exists. It then applies the code at the
 * same position.
 */
package com.cyroza.hitechlauncher;

import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageActivity context;

    LanguageItemClickListener(LanguageActivity _context){
        context = _context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        context.preferences.edit().putBoolean("IS_LANGUAGE_CHANGED",true).apply();
        context.preferences.edit().putString("LANGUAGE_NAME", context.languageNames[position]).apply();

        if (AppState.wallpaperOverlay!=null){
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }

        // Reuses the tapped index into languageCodes, which relies on both arrays staying aligned.
        context.applyLanguage(context.languageCodes[position], context.preferences);
    }
}

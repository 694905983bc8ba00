/*
 * Click listener for wallpaper choice 5. It saves that number under the selected-wallpaper key,
 * sets wallpaperDismissed and finishes the BackGroundWallpaper activity.
 */
package com.cyroza.hitechlauncher;

import android.view.View;

class WallpaperChoice5Listener implements View.OnClickListener {
    final BackGroundWallpaper context;

    WallpaperChoice5Listener(BackGroundWallpaper _context){
        context = _context;
    }

    @Override
    public void onClick(View v) {
        BackGroundWallpaper.prefs.edit().putInt(AppState.selectedWallpaperKey, 5).apply();
        AppState.wallpaperDismissed = true;
        // The null check covers the case where the overlay was never assigned.
        if (AppState.wallpaperOverlay!=null) AppState.wallpaperOverlay.setVisibility(View.GONE);
        context.finish();
    }
}

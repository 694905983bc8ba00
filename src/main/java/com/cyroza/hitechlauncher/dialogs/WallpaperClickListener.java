/*
 * Starts the BackGroundWallpaper activity on a click with an explicit intent built from the
 * context held since construction; the clicked view plays no part.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroza.hitechlauncher.BackGroundWallpaper;

/**
 * Opens the wallpaper picker.
 */
class WallpaperClickListener implements View.OnClickListener {
    final Context context;

    WallpaperClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BackGroundWallpaper.class));
    }
}

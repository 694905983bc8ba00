package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;

/**
 * Opens the store page for packageName, then hides the shared wallpaper overlay if it is showing.
 */
class MarketClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    MarketClickListener(Context context, String pkgName) {
        this.context = context;
        this.packageName = pkgName;
    }

    @Override
    public void onClick(View v) {
        // Any exception from startActivity is swallowed, for example when no app handles the
        // market: scheme, so the overlay below is still hidden.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.packageName)));
        } catch (Exception e) {
        }
        if (AppState.wallpaperOverlay != null && AppState.wallpaperOverlay.getVisibility() == View.VISIBLE) {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

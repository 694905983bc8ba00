/*
 * Click handler for the info button that AppItemView builds: it asks AppActionsBuilder to open
 * details for the stored package name, then hides the shared wallpaper overlay if one is set.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;

class AppInfoClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    AppInfoClickListener(Context ctx, String pkgName) {
        this.context = ctx;
        this.packageName = pkgName;
    }

    @Override
    public void onClick(View v) {
        AppActionsBuilder.openAppDetails(this.packageName, this.context);
        if (AppState.wallpaperOverlay != null) {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

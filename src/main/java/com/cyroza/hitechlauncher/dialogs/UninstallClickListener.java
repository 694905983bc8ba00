/*
 * Click handler for the uninstall button. It asks the system to uninstall packageParts[1], records
 * in prefs that the installed packages may have changed, and hides AppState.wallpaperOverlay if it
 * is set.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;

class UninstallClickListener implements View.OnClickListener
{
    // Entry 1 holds the package name
    final String[] packageParts;
    final Context context;
    final SharedPreferences prefs;

    UninstallClickListener(String[] packageParts, Context context, SharedPreferences sharedPreferences) {
        this.packageParts = packageParts;
        this.context = context;
        this.prefs = sharedPreferences;
    }

    public void onClick(View view)
    {
        Intent unInstallAppIntent = null;
        Uri uri = Uri.parse("package:" + this.packageParts[1]);
        // ACTION_UNINSTALL_PACKAGE exists from API 14 (ICE_CREAM_SANDWICH), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            unInstallAppIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
        }
        this.context.startActivity(unInstallAppIntent);
        // Written as soon as the uninstall screen is requested, because startActivity returns
        // before the user confirms or cancels. apply() updates the in-memory value at once and
        // saves it to disk in the background.
        this.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        if (AppState.wallpaperOverlay != null)
        {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

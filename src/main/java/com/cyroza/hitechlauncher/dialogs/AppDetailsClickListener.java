/*
 * Click handler for the app info button. It opens the system details screen for packageParts[1]
 * through AppActionsBuilder.openAppDetails, then hides AppState.wallpaperOverlay if it is set.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;

class AppDetailsClickListener implements View.OnClickListener
{
    // Entry 1 holds the package name
    final String[] packageParts;
    final Context context;

    AppDetailsClickListener(String[] packageParts, Context context) {
        this.packageParts = packageParts;
        this.context = context;
    }

    public void onClick(View view)
    {
        // When info held no "##", the split gives a single entry and no screen opens, but the
        // overlay is still hidden.
        if (this.packageParts.length > 1)
        {
            AppActionsBuilder.openAppDetails(this.packageParts[1], this.context);
        }
        if (AppState.wallpaperOverlay != null)
        {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

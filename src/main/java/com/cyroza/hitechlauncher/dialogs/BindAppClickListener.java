/*
 * Click handler that opens BindAppActivity from the stored context, then hides the shared
 * AppState.wallpaperOverlay.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.bindappactivity.BindAppActivity;

class BindAppClickListener implements View.OnClickListener
{
    final Context context;

    BindAppClickListener(Context context) {
        this.context = context;
    }

    public void onClick(View view)
    {
        this.context.startActivity(new Intent(this.context, BindAppActivity.class));
        // The overlay is a static view that may not be set yet, hence the null check.
        if (AppState.wallpaperOverlay != null)
        {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

/*
 * Click handler for AppItemView's change button: it starts BindAppActivity from the stored context
 * and then hides the shared wallpaper overlay if it has been set.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.bindappactivity.BindAppActivity;

class ChangeAppClickListener implements View.OnClickListener {
    final Context context;

    ChangeAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BindAppActivity.class));
        if (AppState.wallpaperOverlay != null) {
            AppState.wallpaperOverlay.setVisibility(View.GONE);
        }
    }
}

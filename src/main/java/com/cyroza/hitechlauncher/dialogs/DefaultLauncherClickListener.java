package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's home settings, where this launcher can be made the default.
 */
class DefaultLauncherClickListener implements View.OnClickListener {
    final Context context;

    DefaultLauncherClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }
}

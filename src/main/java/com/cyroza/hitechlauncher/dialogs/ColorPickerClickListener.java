/*
 * Opens an AmbilWarnaDialog starting at Color.GREEN when clicked; the dialog's ColorPickerCallback
 * reads this listener's preferences and activity fields to apply the chosen color, while context
 * only hosts the dialog.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener {
    final Activity activity;
    final Context context;
    final SharedPreferences preferences;

    ColorPickerClickListener(Context context, SharedPreferences sharedPreferences, Activity activity) {
        this.context = context;
        this.preferences = sharedPreferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(this.context, Color.GREEN, new ColorPickerCallback(this)).show();
    }
}

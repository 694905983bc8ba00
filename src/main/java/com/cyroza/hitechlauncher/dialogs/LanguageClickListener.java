/*
 * Starts LanguageActivity on a click with an explicit intent built from the stored context; the
 * clicked view itself plays no part.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroza.hitechlauncher.LanguageActivity;

/**
 * Opens the language list.
 */
class LanguageClickListener implements View.OnClickListener {
    final Context context;

    LanguageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }
}

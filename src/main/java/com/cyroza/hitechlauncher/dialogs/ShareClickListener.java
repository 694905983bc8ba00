/*
 * Builds a plain-text send intent from the shareText string plus a market link, and hands it to
 * the system so the user can pick an app to share through.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroza.hitechlauncher.R;

/**
 * Shares a line about the launcher with its store address.
 */
class ShareClickListener implements View.OnClickListener {
    final Context context;

    ShareClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The link uses the running package name, so any build shares the store page of its own
        // application id.
        share.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.shareText) + " market://details?id=" + context.getPackageName());
        context.startActivity(share);
    }
}

/*
 * Opens the privacyPolicyUrl string resource as a URI with ACTION_VIEW on a click, so whichever
 * app handles that address shows the page; the clicked view is ignored.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyroza.hitechlauncher.R;

/**
 * Opens the privacy policy page.
 */
class PrivacyPolicyClickListener implements View.OnClickListener {
    final Context context;

    PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.privacyPolicyUrl))));
    }
}

/*
 * Starts a mail composer on a click, taking both the mailto address and the subject from string
 * resources. ACTION_SENDTO with a mailto URI offers only apps that handle mail.
 */
package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyroza.hitechlauncher.R;

/**
 * Writes a mail to the feedback address.
 */
class FeedbackClickListener implements View.OnClickListener {
    final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getResources().getString(R.string.feedbackMail)));
        mail.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        context.startActivity(mail);
    }
}

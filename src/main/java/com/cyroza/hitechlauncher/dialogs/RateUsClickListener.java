package com.cyroza.hitechlauncher.dialogs;

import android.content.Context;
import android.view.View;

/**
 * Opens this launcher's store page; like the rating prompt, that ends the prompt.
 */
class RateUsClickListener implements View.OnClickListener {
    final Context context;

    RateUsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RateDialog.openMarketRating(context, context.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE));
    }
}

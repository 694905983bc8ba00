/*
 * Ad listener that forwards each ad-closed event to AppUtils.handleAdClosed.
 */
package com.cyroza.hitechlauncher;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    @Override
    public void onAdClosed() {
		AppUtils.handleAdClosed();
	}
}

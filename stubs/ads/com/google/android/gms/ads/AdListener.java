/*
 * Stand-in for the ads SDK's AdListener: the callback an InterstitialAd calls when its ad is
 * closed. The stand-in InterstitialAd never shows an ad, so it never calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

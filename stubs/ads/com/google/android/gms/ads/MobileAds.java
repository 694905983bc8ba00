/*
 * Stand-in for the ads SDK's MobileAds: the ad service can't be had here, so initialising it
 * only records the app id. It loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}

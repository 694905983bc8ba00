/*
 * Forwards close-system-dialogs broadcasts to the observer's listener: Home calls showMainPage,
 * recent apps calls onPageReleased, and any other or missing reason does nothing. The listener
 * must be set before a matching broadcast arrives.
 */
package com.cyroza.hitechlauncher.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// The broadcast's "reason" extra names the key: "homekey" or "recentapps".
class SystemKeyReceiver extends BroadcastReceiver {

    final PlaybackObserver observer;

    SystemKeyReceiver(PlaybackObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            observer.listener.showMainPage();
        } else if ("recentapps".equals(reason)) {
            observer.listener.onPageReleased();
        }
    }
}

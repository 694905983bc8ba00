package com.cyroza.hitechlauncher.observer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyroza.hitechlauncher.swipe.PageSwipeListener;

/**
 * Watches the system's close-system-dialogs broadcast between startWatching and stopWatching and
 * tells its listener about the Home and recent apps keys.
 */
public class PlaybackObserver {

    final Context context;
    final SystemKeyReceiver receiver;
    PageSwipeListener listener;

    public PlaybackObserver(Context context) {
        this.context = context;
        receiver = new SystemKeyReceiver(this);
    }

    public void setListener(PageSwipeListener listener) {
        this.listener = listener;
    }

    public void startWatching() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatching() {
        context.unregisterReceiver(receiver);
    }
}

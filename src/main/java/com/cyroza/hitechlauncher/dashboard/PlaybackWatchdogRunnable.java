package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.Launcher;

// Polled every 100 ms; rebuilds the bottom bar while music plays and the player is hidden
class PlaybackWatchdogRunnable implements Runnable {

    PlaybackWatchdogRunnable() {
    }

    @Override
    public void run() {
        // A null preferences, rootLayout or bottomBar skips the rebuild, but polling still
        // continues. Launcher.player and allSongsPanel must be non-null.
        if (!(Launcher.preferences == null || MusicFragment.rootLayout == null || MusicFragment.bottomBar == null || !Launcher.player.isPlaying() || Launcher.allSongsPanel.getVisibility() == View.VISIBLE)) {
            MusicFragment.rootLayout.removeView(MusicFragment.bottomBar);
            MusicFragment.addSearchBar(MusicFragment.rootLayout);
        }
        // Reposts itself on every run, so it keeps going until its callbacks are removed from the
        // handler.
        MusicFragment.handler.postDelayed(this, 100);
    }
}

/*
 * Handles a tap on a song row. It starts that track, saves its index, closes the song panel and
 * wallpaper overlay, and switches the play button to its pause icon.
 */
package com.cyroza.hitechlauncher;

import android.view.View;
import android.widget.AdapterView;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    final Launcher.LoadSongsTask context;

    SongItemClickListener(Launcher.LoadSongsTask _context){
        context=_context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

        // Cleared before startTrack runs, so the shared position no longer holds the previous
        // track's value.
        Launcher.playbackPosition = 0;
        Launcher.currentIndex = index;
        Launcher.preferences.edit().putInt(AppState.songIndexKey,index).apply();
        Launcher.startTrack(index, Launcher.tracks);
        Launcher.allSongsPanel.setVisibility(View.GONE);
        Launcher.playButton.setImageResource(R.drawable.pause_white);
        AppState.wallpaperOverlay.setVisibility(View.GONE);
    }
}

/*
 * Click handler that advances shared playback, which is held in static Launcher fields, to the
 * next track. On SDK levels above LOLLIPOP_MR1 it needs WRITE_EXTERNAL_STORAGE and otherwise only
 * requests it with code 23; below that, the same logic runs without a check. With a next track
 * available it moves to it and starts playing. At the end of the list it wraps to index 0 and
 * leaves that track paused. An empty list shows a toast.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;

class NextSongClickListener implements View.OnClickListener{

    final MusicFragment fragment;

    NextSongClickListener(MusicFragment musicFragment)
    {
        fragment = musicFragment;
    }

    @Override
    public void onClick(View view)
    {
        // SDK levels above LOLLIPOP_MR1 are Android M and later, where storage permission is
        // granted at runtime.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // Without the grant, the click only requests the permission and does not advance; the
            // user has to tap again.
            if(ContextCompat.checkSelfPermission(Launcher.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                if(Launcher.currentIndex + 1 < Launcher.tracks.size())
                {
                    // startTrack stores the new index in preferences.
                    Launcher.currentIndex = Launcher.currentIndex + 1;
                    // Traced with 5 tracks: index 3 moves to 4 and plays it. At index 4, 4 + 1 is
                    // not below 5, so the wrap branch runs instead.
                    Launcher.playbackPosition = 0L;
                    if(Launcher.tracks.size() > 0)
                    {
                        Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
                        Launcher.playButton.setImageResource(R.drawable.pause_white);
                    } else
                    {
                        Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play_next), Toast.LENGTH_SHORT).show();
                    }
                } else
                if(Launcher.tracks.size() > 0)
                {
                    // Past the last track: wrap to the first one and leave it paused
                    Launcher.currentIndex = 0;
                    // The wrap path writes index 0 to preferences itself before starting the
                    // track.
                    Launcher.preferences.edit().putInt(AppState.songIndexKey, Launcher.currentIndex).apply();
                    Launcher.playbackPosition = 0L;
                    Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
                    // The pause right after startTrack leaves the first track loaded but silent,
                    // and the play icon is set to match that state.
                    Launcher.player.pause();
                    Launcher.playButton.setImageResource(R.drawable.play);
                } else
                {
                    Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play_next), Toast.LENGTH_SHORT).show();
                }
            else
                ActivityCompat.requestPermissions(Launcher.activity, new String[] {
                                                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                  }, 23);
        } else
        if(Launcher.currentIndex + 1 < Launcher.tracks.size())
        {
            // Pre-M path: the same advance and wrap as above, without the permission check; keep
            // both branches in step.
            Launcher.currentIndex = Launcher.currentIndex + 1;
            Launcher.playbackPosition = 0L;
            if(Launcher.tracks.size() > 0)
            {
                Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
                Launcher.playButton.setImageResource(R.drawable.pause_white);
            } else
            {
                Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play_next), Toast.LENGTH_SHORT).show();
            }
        } else
        if(Launcher.tracks.size() > 0)
        {
            Launcher.currentIndex = 0;
            Launcher.preferences.edit().putInt(AppState.songIndexKey, Launcher.currentIndex).apply();
            Launcher.playbackPosition = 0L;
            Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
            Launcher.player.pause();
            Launcher.playButton.setImageResource(R.drawable.play);
        } else
        {
            Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play_next), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Click handler that toggles shared playback. While the player is playing, it calls
 * Launcher.savePlaybackPosition and shows the play icon. Otherwise, it starts the track at
 * Launcher.currentIndex, shows the pause icon and begins progress updates with updateProgress. An
 * empty track list gives a toast. On Android M and later the toggle needs WRITE_EXTERNAL_STORAGE,
 * and a missing grant only triggers a request with code 23.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;

class PlayPauseClickListener implements View.OnClickListener{

    final MusicFragment fragment;

    PlayPauseClickListener(MusicFragment musicFragment)
    {
        fragment = musicFragment;
    }

    @Override
    public void onClick(View view)
    {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // Launcher.player must be non-null here, since isPlaying is called on it before the
            // track list is checked.
            if(ContextCompat.checkSelfPermission(Launcher.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                if(Launcher.player.isPlaying())
                {
                    Launcher.savePlaybackPosition();
                    Launcher.playButton.setImageResource(R.drawable.play);
                } else
                if(Launcher.tracks.size() > 0)
                {
                    // Starts the current index, not index 0; for example, after the previous-track
                    // handler has moved to index 2, this starts track 2.
                    Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
                    Launcher.playButton.setImageResource(R.drawable.pause_white);
                    // Progress updates are started only on this start path; the pause path leaves
                    // them alone.
                    Launcher.updateProgress(Launcher.player);
                } else
                {
                    Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play), Toast.LENGTH_SHORT).show();
                }
            else
                ActivityCompat.requestPermissions(Launcher.activity, new String[] {
                                                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                  }, 23);
        } else
        if(Launcher.player.isPlaying())
        {
            // Pre-M path: the same toggle as above, without the permission check; keep both
            // branches in step.
            Launcher.savePlaybackPosition();
            Launcher.playButton.setImageResource(R.drawable.play);
        } else
        if(Launcher.tracks.size() > 0)
        {
            Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
            Launcher.playButton.setImageResource(R.drawable.pause_white);
            Launcher.updateProgress(Launcher.player);
        } else
        {
            Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play), Toast.LENGTH_SHORT).show();
        }
    }
}

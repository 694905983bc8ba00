/*
 * Click handler that steps shared playback back by one track. When a previous index exists and the
 * list is non-empty, it decrements Launcher.currentIndex, clears the playback position, stores the
 * index under AppState.songIndexKey, starts the track and shows the pause icon. There is no wrap:
 * at index 0 it only shows the no-previous-song toast. On Android M and later it needs
 * WRITE_EXTERNAL_STORAGE, and without it the click only requests the permission with code 23.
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

class PreviousSongClickListener implements View.OnClickListener{

    final MusicFragment fragment;

    PreviousSongClickListener(MusicFragment musicFragment)
    {
        fragment = musicFragment;
    }

    @Override
    public void onClick(View view)
    {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // Without the grant, nothing changes apart from the permission request, and the user
            // has to tap again.
            if(ContextCompat.checkSelfPermission(Launcher.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                if(Launcher.currentIndex - 1 >= 0)
                {
                    // The empty-list check runs before the decrement, so an empty list leaves
                    // currentIndex untouched and shows the no-song toast.
                    if(Launcher.tracks.size() > 0)
                    {
                        // Traced: index 3 becomes 2 and track 2 plays. At index 0 the test 0 - 1
                        // >= 0 fails, so the no-previous-song toast appears and the index is left
                        // unchanged.
                        Launcher.currentIndex = Launcher.currentIndex - 1;
                        Launcher.playbackPosition = 0L;
                        // The new index is written to preferences before the track is started.
                        Launcher.preferences.edit().putInt(AppState.songIndexKey, Launcher.currentIndex).apply();
                        Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
                        Launcher.playButton.setImageResource(R.drawable.pause_white);
                    } else
                    {
                        Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_previous_song_to_play), Toast.LENGTH_SHORT).show();
                }
            else
                ActivityCompat.requestPermissions(Launcher.activity, new String[] {
                                                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                  }, 23);
        } else
        if(Launcher.currentIndex - 1 >= 0)
        {
            // Pre-M path: the same steps as above, without the permission check; keep both
            // branches in step.
            if(Launcher.tracks.size() > 0)
            {
                Launcher.currentIndex = Launcher.currentIndex - 1;
                Launcher.playbackPosition = 0L;
                Launcher.preferences.edit().putInt(AppState.songIndexKey, Launcher.currentIndex).apply();
                Launcher.startTrack(Launcher.currentIndex, Launcher.tracks);
                Launcher.playButton.setImageResource(R.drawable.pause_white);
            } else
            {
                Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_song_to_play), Toast.LENGTH_SHORT).show();
            }
        } else
        {
            Toast.makeText(Launcher.context, Launcher.context.getResources().getString(R.string.No_previous_song_to_play), Toast.LENGTH_SHORT).show();
        }
    }
}

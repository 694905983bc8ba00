/*
 * Click handler that shows the all-songs panel and hides the music fragment's bottom bar. On
 * Android M and later it first needs WRITE_EXTERNAL_STORAGE; without it, the click only requests
 * the permission with code 23 and leaves both views unchanged.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyroza.hitechlauncher.Launcher;

class ShowOverlayClickListener implements View.OnClickListener{

    final MusicFragment fragment;

    ShowOverlayClickListener(MusicFragment musicFragment)
    {
        fragment = musicFragment;
    }

    @Override
    public void onClick(View view)
    {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if(ContextCompat.checkSelfPermission(Launcher.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(Launcher.activity, new String[] {
                                                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                  }, 23);
            } else
            {
                Launcher.allSongsPanel.setVisibility(View.VISIBLE);
                // The playback watchdog skips its bottom-bar rebuild while allSongsPanel is
                // visible, so the bar stays hidden until the panel closes.
                MusicFragment.bottomBar.setVisibility(View.GONE);
            }
        } else
        {
            // Pre-M path: the same two visibility changes without a permission check; both static
            // views must already be non-null.
            Launcher.allSongsPanel.setVisibility(View.VISIBLE);
            MusicFragment.bottomBar.setVisibility(View.GONE);
        }
    }
}

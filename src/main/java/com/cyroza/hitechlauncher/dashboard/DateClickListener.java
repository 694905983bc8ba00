/*
 * Click handler that opens a calendar app by passing AppUtils.launchApp a list of candidate
 * activities. On Android M and later it first checks READ_CALENDAR; without that permission the
 * click only requests it and launches nothing. Before M the list is launched directly. Any
 * ActivityNotFoundException raised while launching is caught and ignored, so a failed launch shows
 * no feedback to the user.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;

class DateClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    DateClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Candidate calendar activities, written as activity##package and separated by |
        try
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Request code 23 is also used by the music listeners in this package for their
                // storage permission requests.
                if(ContextCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(Launcher.activity, new String[] {
                                                          Manifest.permission.READ_CALENDAR
                                                      }, 23);
                else
                    AppUtils.launchApp(DashboardFragment.context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
            } else
            {
                // This list is identical to the one in the M-and-later branch; keep both copies in
                // step when changing the candidates.
                AppUtils.launchApp(DashboardFragment.context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
            }
        }
        catch(ActivityNotFoundException e) { }
    }
}

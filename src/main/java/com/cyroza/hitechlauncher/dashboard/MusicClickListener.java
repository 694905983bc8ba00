package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.Launcher;

class MusicClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    MusicClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Page 0 is the music page, left of the dashboard.
        Launcher.pager.setCurrentItem(0);
    }
}

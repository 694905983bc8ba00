package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

/**
 * The gear icon opens the launcher's settings menu, the same one the dial opens.
 */
class SettingsClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    SettingsClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        new ContentPanelClickListener(fragment).onClick(view);
    }
}

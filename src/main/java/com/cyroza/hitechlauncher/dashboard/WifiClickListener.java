/*
 * Turns any click into a Wi-Fi settings intent, started from DashboardFragment's static context,
 * which must be set before the first click.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// Opens the system's Wi-Fi settings screen.
class WifiClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    WifiClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        // ActivityNotFoundException propagates if no activity handles this action.
        DashboardFragment.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}

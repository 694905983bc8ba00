/*
 * Turns any click into an airplane mode settings intent and starts it from DashboardFragment's
 * static context, which must be set before the first click.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// Opens the system's airplane mode settings screen.
class AirplaneModeClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    AirplaneModeClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing checks that an activity resolves first, so startActivity throws
        // ActivityNotFoundException where no activity handles this action.
        DashboardFragment.context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }
}

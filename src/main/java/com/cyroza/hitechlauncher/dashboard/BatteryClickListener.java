/*
 * Turns any click into the power usage summary intent, started from DashboardFragment's static
 * context, which must already be set.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.content.Intent;
import android.view.View;

// Opens the system's battery usage screen.
class BatteryClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    BatteryClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        // ActivityNotFoundException propagates if no activity handles this action.
        DashboardFragment.context.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }
}

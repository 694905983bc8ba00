/*
 * Click handler that opens the alarm list, or on releases before KitKat the set-alarm screen,
 * through an implicit AlarmClock intent.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;
import android.view.View;

class ClockClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    ClockClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        else
            intent  = new Intent(AlarmClock.ACTION_SET_ALARM);
        // If no activity resolves, the click does nothing, which avoids the
        // ActivityNotFoundException that startActivity would throw.
        if(DashboardFragment.context.getPackageManager().resolveActivity(intent, 0) != null)
            DashboardFragment.context.startActivity(intent);
    }
}

package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.AppState;

/**
 * Switches the stored temperature unit between "C" and "F" and shows the weather texts again.
 */
class TemperatureClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    TemperatureClickListener(DashboardFragment dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        String tempUnit = DashboardFragment.prefs.getString(AppState.tempUnitKey, AppState.defaultTempUnit);
        DashboardFragment.prefs.edit().putString(AppState.tempUnitKey, "C".equalsIgnoreCase(tempUnit) ? "F" : "C").apply();
        DashboardFragment.refreshValues(DashboardFragment.context, DashboardFragment.prefs);
    }
}

package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.AppUtils;

/**
 * Fetches the stored city's weather from the weather service and shows it when it arrives.
 */
class WeatherClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    WeatherClickListener(DashboardFragment dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.refreshWeather(DashboardFragment.context);
    }
}

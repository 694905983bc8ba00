package com.cyroza.hitechlauncher.dashboard;

import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;

/**
 * Keeps the dashboard's live texts current while the page is visible, once a second, and the
 * weather once AppState.refreshMinutes have passed since its last network call.
 * setUserVisibleHint starts it and removes it from the handler again.
 */
class DashboardRefreshTask implements Runnable {

    @Override
    public void run() {
        AppUtils.refreshState(Launcher.context);
        AppUtils.refreshWeatherIfDue(Launcher.context);
        DashboardFragment.handler.postDelayed(this, 1000);
    }
}

/*
 * Click handler that switches the launcher's shared pager to the page at index 2, the third page
 * counting from zero.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;

import com.cyroza.hitechlauncher.Launcher;

class AllAppsClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    AllAppsClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        Launcher.pager.setCurrentItem(2);
    }
}

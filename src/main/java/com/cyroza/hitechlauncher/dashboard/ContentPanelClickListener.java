/*
 * Click handler that replaces the content of the shared wallpaper overlay's first child with a
 * freshly built settings menu and then makes the overlay visible.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.dialogs.SettingsMenu;

class ContentPanelClickListener implements View.OnClickListener{

    final DashboardFragment fragment;

    ContentPanelClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view)
    {
        // The overlay's first child must be a RelativeLayout, or the cast throws
        // ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout)AppState.wallpaperOverlay.getChildAt(0);
        // Removes any previous content so that repeated clicks do not stack menus.
        relativeLayout.removeAllViews();
        relativeLayout.addView(SettingsMenu.buildSettingsMenu(Launcher.context, Launcher.screenWidth, Launcher.screenHeight, DashboardFragment.themeColor, Launcher.digitalFont, DashboardFragment.prefs, Launcher.activity));
        AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
    }
}

/*
 * On click, replaces the contents of the overlay's first child with a screen-sized playlist panel
 * and makes the overlay visible. It follows the same steps as the app-actions long press: cast the
 * child to RelativeLayout, clear it, then add one panel.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.dialogs.PlaylistPanelFactory;

class SwapViewClickListener implements View.OnClickListener {
    SwapViewClickListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public void onClick(View view) {
        // A ClassCastException is thrown here if the overlay's first child is not a
        // RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) AppState.wallpaperOverlay.getChildAt(0);
        relativeLayout.removeAllViews();
        relativeLayout.addView(PlaylistPanelFactory.createPanel(Launcher.context, Launcher.screenWidth, Launcher.screenHeight, Launcher.themeColor, Launcher.preferences));
        AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
    }
}

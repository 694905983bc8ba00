/*
 * Handles a long press on an app entry by showing an actions row for that app over the wallpaper.
 * The app name and the activity/package string come from tags stored on the pressed view.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.dialogs.AppActionsBuilder;

class AppInfoLongClickListener implements AdapterView.OnItemLongClickListener {
    AppInfoLongClickListener(PackageChangeHandler controller) {
        this.controller = controller;
    }

    final PackageChangeHandler controller;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The overlay's first child is cast to RelativeLayout. Clearing it first leaves only the
        // new actions row inside.
        RelativeLayout relativeLayout = (RelativeLayout) AppState.wallpaperOverlay.getChildAt(0);
        relativeLayout.removeAllViews();
        // String.valueOf turns a missing tag into the text "null" rather than throwing.
        relativeLayout.addView(AppActionsBuilder.buildAppActionsRow(
                Launcher.context,
                Launcher.screenWidth,
                String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)),
                String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)),
                Launcher.themeColor,
                Launcher.preferences));
        AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the list does not treat it as a normal click
        // as well.
        return true;
    }
}

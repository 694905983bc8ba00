/*
 * Handles taps and long presses on app icons. A tap launches the package stored in the view's tag.
 * A long press fills the wallpaper overlay with that app's item menu and shows it. Both paths
 * first clear the map-click flag and record the view in AppState.selectedView.
 */
package com.cyroza.hitechlauncher;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.dialogs.AppItemView;

public class AppIconClickListener implements View.OnLongClickListener, View.OnClickListener{
    @Override
    public void onClick(View v) {
        Launcher.preferences.edit().putBoolean("IS_MAP_CLICKED", false).apply();
        if (v != null) {

            AppState.selectedView = v;

            // String.valueOf turns a missing tag into the text "null" rather than a null
            // reference.
            String packageName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

            AppUtils.launchApp(Launcher.context, packageName);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Launcher.preferences.edit().putBoolean("IS_MAP_CLICKED", false).apply();
        AppState.selectedView = v;
        if (v.getTag(R.string.APP_NAME) != null&&v.getTag(R.string.APP_PACKAGE_NAME) != null) {
            String appName = String.valueOf(v.getTag(R.string.APP_NAME));
            String packageName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

            // The menu is rebuilt inside the overlay's first child, which must be a
            // RelativeLayout; clearing it first leaves only one app menu.
            RelativeLayout parentLayout = (RelativeLayout) AppState.wallpaperOverlay.getChildAt(0);

            parentLayout.removeAllViews();

            parentLayout.addView(AppItemView.createAppItemLayout(Launcher.activity,
                    Launcher.screenWidth, Launcher.themeColor, appName, packageName));
            AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
    }

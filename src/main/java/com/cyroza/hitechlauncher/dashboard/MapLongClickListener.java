/*
 * Long-click handler that records IS_MAP_CLICKED in preferences, reads the app list through
 * AppListBuilder, and shows an app item view for the first entry inside the shared wallpaper
 * overlay. Returning true consumes the long press, so no ordinary click is delivered after it.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.data.AppListBuilder;
import com.cyroza.hitechlauncher.data.AppListItem;
import com.cyroza.hitechlauncher.dialogs.AppItemView;

import java.util.List;

class MapLongClickListener implements View.OnLongClickListener{

    final DashboardFragment fragment;

    MapLongClickListener(DashboardFragment dashboardFragment)
    {
        fragment = dashboardFragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
        DashboardFragment.prefs.edit().putBoolean("IS_MAP_CLICKED", true).apply();
        AppListBuilder appListBuilder = new AppListBuilder(DashboardFragment.context);
        // Items are read between open and close, so the list must be fully fetched before close
        // runs.
        appListBuilder.open();
        List<AppListItem> list = appListBuilder.getItems();
        appListBuilder.close();
        RelativeLayout relativeLayout = (RelativeLayout)AppState.wallpaperOverlay.getChildAt(0);
        relativeLayout.removeAllViews();
        // list.get(0) throws IndexOutOfBoundsException when the list is empty; the overlay's first
        // child must also be a RelativeLayout.
        relativeLayout.addView(AppItemView.createAppItemLayout(Launcher.activity, Launcher.screenWidth, Launcher.themeColor, list.get(0).getLabel(), list.get(0).getPackageName()));
        AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
        return true;
    }
}

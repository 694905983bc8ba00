/*
 * Supplies drawer rows for a GridView or a ListView; the grid flag, fixed per instance, picks
 * which. setEntries keeps the full list in allEntries and a filtered copy in entries. getCount,
 * getItem and getView read only entries, so every position refers to the filtered list. getView
 * builds the two-child row only when no row is recycled, then fills it.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the app drawer: an icon over the name in the grid, beside it in the list. Each row
 * carries the name and "activity##package" as tags for AppInfoLongClickListener.
 */
class AppEntryAdapter extends BaseAdapter {
    /**
     * Sets row orientation, sizes and text size; rows recycled by this adapter were built with the
     * same value.
     */
    final boolean grid;
    List<AppEntry> allEntries = new ArrayList<>();
    /**
     * Starts empty, so getCount is 0 before the first setEntries.
     */
    List<AppEntry> entries = new ArrayList<>();

    AppEntryAdapter(boolean grid) {
        this.grid = grid;
    }

    /**
     * Keeps the entries whose name contains query, ignoring case; an empty query keeps all.
     */
    void setEntries(List<AppEntry> all, String query) {
        // Assigned as given, not copied, so filterGrid and filterData can filter again from it
        // without reloading packages.
        allEntries = all;
        entries = new ArrayList<>();
        for (AppEntry entry : all) {
            // Both sides are lowercased, so the name "Maps" matches the query "ma". An empty query
            // is contained in every name, and a null query throws NullPointerException.
            if (entry.getName().toLowerCase().contains(query.toLowerCase())) entries.add(entry);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public AppEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int width = Launcher.screenWidth;
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(Launcher.context);
            // Grid cells are a quarter of the width; list rows a seventh of it high.
            int iconSize = grid ? width / 7 : width / 9;
            row.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            row.setGravity(grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            // For width 1080, grid cells are 270 by 360 px (270 + 90) and list rows are 1080 by
            // 154 px.
            row.setLayoutParams(new AbsListView.LayoutParams(grid ? width / 4 : width, grid ? width / 4 + width / 12 : width / 7));
            row.setPadding(width / 40, width / 60, width / 40, width / 60);
            ImageView icon = new ImageView(Launcher.context);
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            row.addView(icon);
            TextView name = new TextView(Launcher.context);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            nameParams.setMargins(grid ? 0 : width / 30, 0, 0, 0);
            name.setLayoutParams(nameParams);
            name.setTextColor(Color.WHITE);
            // Sizes are in pixels from the screen width: 36 px in the grid and 49 px in the list
            // for width 1080.
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, grid ? width / 30 : width / 22);
            name.setMaxLines(1);
            name.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(name);
        }
        // Runs for new and recycled rows alike, so a reused row never keeps the previous app's
        // icon, name or tags.
        AppEntry entry = entries.get(position);
        ((ImageView) row.getChildAt(0)).setImageDrawable(entry.getIcon());
        ((TextView) row.getChildAt(1)).setText(entry.getName());
        row.setTag(R.string.ALL_APP_APP_NAME, entry.getName());
        // Uses the same "##" joined form that AppLaunchClickListener passes to AppUtils.launchApp.
        row.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, entry.getActivityName() + "##" + entry.getPackageName());
        return row;
    }
}

/*
 * Builds the app drawer page in code and keeps its views and adapters in static fields, so static
 * methods such as reloadApps and updateHintPosition can reach the latest build. onCreateView lays
 * out a top bar, a grid, a list with its header and a touch glow. It then fills both adapters
 * through reloadApps before wiring the listeners. reloadApps gives both adapters the same sorted
 * app list and search text and shows the grid or the list as LIST_SELECTED_TYPE says.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyroza.hitechlauncher.AppNameComparator;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.model.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app drawer: every installed launchable app, as a grid or a list by LIST_SELECTED_TYPE,
 * with a search bar on top. Views are static so the listeners and package changes reach the
 * newest build.
 */
public class PackageChangeHandler extends Fragment {
    /**
     * Page index from the "val" argument; it is 2 when the fragment has no arguments.
     */
    int pageValue;

    public static GridView gridView;
    public static ListView listView;
    static AppEntryAdapter gridAdapter;
    static AppEntryAdapter listAdapter;
    static TextView listHeader;
    static TextView clearSearchButton;
    static EditText searchEditText;
    static View touchHint;
    static float touchX;
    static float touchY;
    /**
     * Read by updateHintPosition to turn coordinates inside the grid or list into root layout
     * coordinates.
     */
    static int topBarHeight;

    RelativeLayout topBar;
    GestureDetector gestureDetector;

    /**
     * The index travels in the arguments Bundle, which Android restores when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static PackageChangeHandler newInstance(int val) {
        PackageChangeHandler fragment = new PackageChangeHandler();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageValue = getArguments() != null ? getArguments().getInt("val") : 2;
    }

    /**
     * Top bar of a seventh of the width: search field, clear button, swap button. Below it the
     * grid, or the list under its "All apps" header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int width = Launcher.screenWidth;
        int height = Launcher.screenHeight;
        // For width 1080, the top bar is 154 px high and pad is 27 px.
        topBarHeight = width / 7;
        int pad = width / 40;
        RelativeLayout rootLayout = new RelativeLayout(Launcher.context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        topBar = new RelativeLayout(Launcher.context);
        topBar.setLayoutParams(new RelativeLayout.LayoutParams(width, topBarHeight));
        topBar.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(topBar);

        searchEditText = new EditText(Launcher.context);
        // The field spans from pad to one pad before the swap button: for width 1080 it is 1080 -
        // 270 - 54 = 756 px wide and 154 - 54 = 100 px high.
        searchEditText.setLayoutParams(new RelativeLayout.LayoutParams(width - width / 4 - 2 * pad, topBarHeight - 2 * pad));
        searchEditText.setX(pad);
        searchEditText.setY(pad);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(R.string.searchApps);
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 24);
        // The right padding of width/6 keeps typed text out from under the clear button, which is
        // width/6 wide and ends exactly at the field's right edge.
        searchEditText.setPadding(pad, 0, width / 6, 0);
        searchEditText.setBackgroundDrawable(outline(pad));
        topBar.addView(searchEditText);

        clearSearchButton = new TextView(Launcher.context);
        clearSearchButton.setLayoutParams(new RelativeLayout.LayoutParams(width / 6, topBarHeight - 2 * pad));
        clearSearchButton.setX(width - width / 4 - pad - width / 6);
        clearSearchButton.setY(pad);
        clearSearchButton.setGravity(Gravity.CENTER);
        clearSearchButton.setText(R.string.clearSearch);
        clearSearchButton.setTextColor(Color.parseColor("#" + Launcher.themeColor));
        clearSearchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 28);
        clearSearchButton.setVisibility(View.GONE);
        topBar.addView(clearSearchButton);

        TextView swapButton = new TextView(Launcher.context);
        swapButton.setLayoutParams(new RelativeLayout.LayoutParams(width / 4 - pad, topBarHeight - 2 * pad));
        // The swap button runs from width - width/4 to one pad short of the right edge, 243 px
        // wide for width 1080.
        swapButton.setX(width - width / 4);
        swapButton.setY(pad);
        swapButton.setGravity(Gravity.CENTER);
        swapButton.setText(R.string.swapView);
        swapButton.setTextColor(Color.WHITE);
        swapButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 28);
        swapButton.setBackgroundDrawable(outline(pad));
        topBar.addView(swapButton);

        gridView = new GridView(Launcher.context);
        gridView.setLayoutParams(new RelativeLayout.LayoutParams(width, height - topBarHeight));
        // The grid starts right under the top bar and takes the rest of the height, while the list
        // starts width/10 lower, under its header.
        gridView.setY(topBarHeight);
        // Four columns match AppEntryAdapter's grid cells, which are width/4 wide.
        gridView.setNumColumns(4);
        gridView.setVerticalScrollBarEnabled(false);
        rootLayout.addView(gridView);

        listHeader = new TextView(Launcher.context);
        listHeader.setLayoutParams(new RelativeLayout.LayoutParams(width, width / 10));
        listHeader.setY(topBarHeight);
        listHeader.setGravity(Gravity.CENTER_VERTICAL);
        listHeader.setPadding(pad, 0, 0, 0);
        listHeader.setText(R.string.allApps);
        listHeader.setTextColor(Color.WHITE);
        listHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 25);
        // "#59" puts alpha 0x59 before the six-digit theme colour, giving a translucent tint;
        // Launcher.themeColor must be six hex digits or parseColor throws.
        listHeader.setBackgroundColor(Color.parseColor("#59" + Launcher.themeColor));
        rootLayout.addView(listHeader);

        listView = new ListView(Launcher.context);
        listView.setLayoutParams(new RelativeLayout.LayoutParams(width, height - topBarHeight - width / 10));
        listView.setY(topBarHeight + width / 10);
        listView.setVerticalScrollBarEnabled(false);
        rootLayout.addView(listView);

        // A glow that follows the finger over the apps; dragging it moves it on.
        touchHint = new View(Launcher.context);
        touchHint.setLayoutParams(new RelativeLayout.LayoutParams(width / 8, width / 8));
        GradientDrawable glow = new GradientDrawable();
        glow.setShape(GradientDrawable.OVAL);
        glow.setColor(Color.parseColor("#59" + Launcher.themeColor));
        touchHint.setBackgroundDrawable(glow);
        touchHint.setVisibility(View.INVISIBLE);
        // Added last, so it draws above the grid and the list.
        rootLayout.addView(touchHint);

        gridAdapter = new AppEntryAdapter(true);
        listAdapter = new AppEntryAdapter(false);
        gridView.setAdapter(gridAdapter);
        listView.setAdapter(listAdapter);
        // This must follow the adapter assignments and searchEditText's creation: reloadApps
        // returns early while gridAdapter is null and reads the search text.
        reloadApps(Launcher.context, Launcher.preferences);

        gestureDetector = new GestureDetector(Launcher.context, new ScrollGestureListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));
        swapButton.setOnClickListener(new SwapViewClickListener(this));
        touchHint.setOnTouchListener(new ListTouchListener(this));
        for (AbsListView apps : new AbsListView[]{gridView, listView}) {
            apps.setOnScrollListener(new ListScrollListener(this));
            apps.setOnTouchListener(new TouchPositionListener());
            apps.setOnItemClickListener(new AppLaunchClickListener(this));
            apps.setOnItemLongClickListener(new AppInfoLongClickListener(this));
        }
        return rootLayout;
    }

    /**
     * Rounded rectangle with the theme colour at alpha 0x33 inside and an opaque theme border
     * pad/7 thick, 3 px for width 1080.
     */
    private static GradientDrawable outline(int pad) {
        GradientDrawable outline = new GradientDrawable();
        outline.setShape(GradientDrawable.RECTANGLE);
        outline.setColor(Color.parseColor("#33" + Launcher.themeColor));
        outline.setStroke(pad / 7, Color.parseColor("#" + Launcher.themeColor));
        outline.setCornerRadius(25.0f);
        return outline;
    }

    RelativeLayout getTopBar() {
        return topBar;
    }

    /**
     * Filters the grid again from its stored full list; the list keeps its old filter until
     * filterData runs.
     */
    void filterGrid(String query) {
        gridAdapter.setEntries(gridAdapter.allEntries, query);
    }

    /**
     * Only the list is filtered here; reloadApps filters both at once.
     */
    void filterData(String query) {
        listAdapter.setEntries(listAdapter.allEntries, query);
    }

    /**
     * Centres the hint on the last touch, given in the coordinates of the grid or list.
     */
    static void updateHintPosition() {
        // Subtracts half the hint's size so its centre sits on the touch: for width 1080 the hint
        // is 135 px, so a touch at x 300 puts its left edge at 232.5.
        touchHint.setX(touchX - touchHint.getLayoutParams().width / 2f);
        // Adds topBarHeight because the touch is measured in a view placed under the top bar,
        // while the hint lives in the root layout.
        touchHint.setY(touchY + topBarHeight - touchHint.getLayoutParams().height / 2f);
    }

    /**
     * The launchable activities, sorted by name with AppNameComparator.
     */
    static List<AppEntry> loadApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // MAIN plus LAUNCHER matches launchable activities; each matching activity becomes its own
        // entry, so an app with two of them appears twice.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            apps.add(new AppEntry(String.valueOf(info.loadLabel(packageManager)), info.activityInfo.packageName,
                    info.activityInfo.name, info.loadIcon(packageManager)));
        }
        // Sorted once here; filtering in the adapters keeps this order.
        Collections.sort(apps, new AppNameComparator());
        return apps;
    }

    /**
     * Reads the installed apps again, keeps the current search, and shows the grid or the list
     * as LIST_SELECTED_TYPE says. Does nothing before the drawer is first built.
     */
    public static void reloadApps(Context context, SharedPreferences prefs) {
        if (gridAdapter == null) return;
        List<AppEntry> apps = loadApps(context);
        // Reuses the current search text, so a package change during a search still shows only
        // matching apps.
        String query = searchEditText.getText().toString();
        gridAdapter.setEntries(apps, query);
        listAdapter.setEntries(apps, query);
        // Any stored value other than "GRID_TYPE" shows the list; a missing key means the grid.
        boolean grid = prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE");
        gridView.setVisibility(grid ? View.VISIBLE : View.GONE);
        listView.setVisibility(grid ? View.GONE : View.VISIBLE);
        // The "All apps" header shows only for the list with an empty search.
        listHeader.setVisibility(grid || !query.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

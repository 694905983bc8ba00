/*
 * Lists every launchable activity and saves the one the user taps into a launcher slot. onCreate
 * queries the activities, sorts them by display name and builds a label list in the same order,
 * then shows a theme-coloured header above a list of those labels. A tap reaches bindApp through
 * BindAppItemClickListener with the row position, which indexes both lists. bindApp writes the app
 * through AppListBuilder and closes the screen.
 */
package com.cyroza.hitechlauncher.bindappactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.data.AppListBuilder;
import com.cyroza.hitechlauncher.data.AppListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the installed launchable apps. The one picked takes the place of the slot last pressed,
 * or of the map slot 0 after a long press on the map side bar.
 */
public class BindAppActivity extends Activity {
    /**
     * apps and labels share one order, so a list position picks the same app in both.
     */
    List<ResolveInfo> apps;
    List<String> labels;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("com.cyroza.hitechlauncher", MODE_PRIVATE);
        // A sixtieth of the screen width, used as padding; for example, 1080 pixels gives 18.
        int gridUnit = getResources().getDisplayMetrics().widthPixels / 60;
        PackageManager packageManager = getPackageManager();
        apps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting must come before the labels are built, or the labels would no longer line up
        // with apps.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));
        labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(packageManager).toString());
        }

        LinearLayout backLayout = new LinearLayout(this);
        backLayout.setOrientation(LinearLayout.VERTICAL);
        backLayout.setBackgroundColor(Color.BLACK);
        TextView header = new TextView(this);
        header.setText(R.string.bindApp);
        header.setGravity(Gravity.CENTER);
        header.setPadding(gridUnit, gridUnit, gridUnit, gridUnit);
        header.setTextColor(Color.BLACK);
        // THEME_COLOR is stored as six hex digits without '#'; when none is stored, 00FF00 gives a
        // green header.
        header.setBackgroundColor(Color.parseColor("#" + preferences.getString("THEME_COLOR", "00FF00")));
        backLayout.addView(header);
        ListView appList = new ListView(this);
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        appList.setOnItemClickListener(new BindAppItemClickListener(this));
        backLayout.addView(appList);
        setContentView(backLayout);
    }

    /**
     * Saves the picked app in its slot. Launcher.onResume then recreates the launcher, which reads
     * the slots again.
     */
    void bindApp(int position) {
        ResolveInfo app = apps.get(position);
        // A map long press selects slot 0; otherwise the pressed view's APP_SLOT tag must hold an
        // Integer, since unboxing a null tag throws.
        int slot = preferences.getBoolean("IS_MAP_CLICKED", false) ? 0 : (Integer) AppState.selectedView.getTag(R.string.APP_SLOT);
        AppListBuilder appListBuilder = new AppListBuilder(this);
        // The builder is opened before setItem and closed after it.
        appListBuilder.open();
        // The key has the "activity##package" form that AppUtils.findInstalledApp splits.
        appListBuilder.setItem(slot, new AppListItem(labels.get(position),
                app.activityInfo.name + "##" + app.activityInfo.packageName, app.activityInfo.name));
        appListBuilder.close();
        AppState.wallpaperDismissed = true;
        finish();
    }
}

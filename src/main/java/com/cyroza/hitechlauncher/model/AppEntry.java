/*
 * Pairs a drawer entry's display name, package, activity name and icon in final fields that are
 * set once in the constructor and only read back through the getters.
 */
package com.cyroza.hitechlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * One launchable activity of the app drawer.
 */
public class AppEntry {
    private final String name;
    private final String packageName;
    private final String activityName;
    private final Drawable icon;

    public AppEntry(String name, String packageName, String activityName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public Drawable getIcon() {
        return icon;
    }
}

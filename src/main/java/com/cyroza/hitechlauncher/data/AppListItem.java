package com.cyroza.hitechlauncher.data;

/**
 * One app slot of the dashboard. packageName is the app key: "activity##package", or several
 * such candidates joined by "|".
 */
public class AppListItem {
    private final String label;
    private final String packageName;
    private final String className;

    public AppListItem(String label, String packageName, String className) {
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}

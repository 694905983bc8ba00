package com.cyroza.hitechlauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the tests: starts the launcher as the system starts its home activity and
 * gives what a device would hold (installed apps). Statics of the launcher outlive a test in
 * Robolectric's sandbox, so the player of an earlier test is dropped first.
 */
public class TestHost {

    public static ActivityController<Launcher> controller;

    public static Launcher startLauncher() {
        Launcher.player = null;
        controller = Robolectric.buildActivity(Launcher.class).setup();
        idle(200);
        return controller.get();
    }

    /** Runs posted work for a bounded time: several tasks repost themselves. */
    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs an app with one launchable activity. */
    public static void installApp(String packageName, String activityName, String label) {
        ComponentName component = new ComponentName(packageName, activityName);
        ActivityInfo info = packageManager().addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager().addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(component, filter);
    }

    public static void removeApp(String packageName, String activityName) {
        packageManager().removeActivity(new ComponentName(packageName, activityName));
        packageManager().removePackage(packageName);
    }

    /** The next activity the launcher started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

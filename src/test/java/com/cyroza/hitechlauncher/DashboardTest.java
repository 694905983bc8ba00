/*
 * Starts the launcher with Robolectric and checks the dashboard page: its clock and date texts,
 * the battery gauge, the airplane, Bluetooth and Wi-Fi lines, what each tapped area starts, page
 * switching and the animation switch. Device state is set before TestHost.startLauncher through a
 * sticky battery broadcast, Settings.Global, the Bluetooth shadow and WifiManager, then read back
 * from DashboardFragment's static views. Changes made after start show up only once TestHost.idle
 * has let the refresh run for more than a second. The tests use this both to prove updates and,
 * with the page hidden, to prove their absence. The pixel checks draw views into bitmaps, which
 * needs Robolectric's native graphics mode on those tests.
 */
package com.cyroza.hitechlauncher;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.hitechlauncher.customviews.DigitalClockView;
import com.cyroza.hitechlauncher.customviews.icons.ShapeIconView;
import com.cyroza.hitechlauncher.dashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The tests install this component as the calendar app; once READ_CALENDAR is granted, the
     * date band is expected to start exactly this pair.
     */
    static final String CALENDAR_PACKAGE = "com.google.android.calendar";
    static final String CALENDAR_ACTIVITY = "com.android.calendar.AllInOneActivity";

    /**
     * The Robolectric application, used to send broadcasts, read strings and preferences, and
     * grant permissions.
     */
    final Application app = RuntimeEnvironment.getApplication();

    void setBattery(int level, int scale, int plugged) {
        // The system keeps a sticky broadcast and hands it to receivers registered later, so a
        // value set before startLauncher still reaches the dashboard; the shown percent is level
        // over scale, e.g. 40 of 50 gives "80%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /**
     * Adds view and every descendant in depth-first pre-order to out and returns out.
     */
    static List<View> descendants(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                descendants(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    // The dashboard's image view that shows the given drawable resource.
    static ImageView iconOf(int drawable) {
        for (View view : descendants(Launcher.pager, new ArrayList<>())) {
            // Robolectric's drawable shadow remembers the resource id the drawable was created
            // from, which identifies an icon without ids on the views; the first match under the
            // pager wins.
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
                return (ImageView) view;
            }
        }
        throw new AssertionError("no icon " + drawable);
    }

    @Test
    public void showsTimeAndDateInTheDigitalFont() {
        TestHost.startLauncher();
        Date now = new Date();
        assertEquals(AppUtils.getDateText(), DashboardFragment.dateText.getText().toString());
        // dateMonthText holds the two-digit day of month, dateDayText the full weekday and
        // clockSuffixText the short month name, each in the default locale.
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(now), DashboardFragment.dateMonthText.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(now), DashboardFragment.dateDayText.getText().toString());
        assertEquals(new SimpleDateFormat("MMM", Locale.getDefault()).format(now), DashboardFragment.clockSuffixText.getText().toString());
        assertNotNull(DashboardFragment.dateText.getTypeface());

        // The three DigitalClockView texts beside dateText, in tree order, must be an hour from 01
        // to 12, minutes from 00 to 59 and an am or pm marker, which makes it a 12-hour clock.
        List<String> clock = new ArrayList<>();
        for (View view : descendants((View) DashboardFragment.dateText.getParent(), new ArrayList<>())) {
            if (view instanceof DigitalClockView) {
                clock.add(((TextView) view).getText().toString());
            }
        }
        assertEquals(3, clock.size());
        assertTrue(clock.get(0), clock.get(0).matches("(0[1-9]|1[0-2])"));
        assertTrue(clock.get(1), clock.get(1).matches("[0-5][0-9]"));
        assertTrue(clock.get(2), clock.get(2).matches("(?i)am|pm"));
    }

    // The gauge's own drawing, without the spinner and the percent text above it.
    static Bitmap drawArc() {
        View arc = DashboardFragment.circularProgress;
        DashboardFragment.arcSpinner.setVisibility(View.INVISIBLE);
        DashboardFragment.batteryPercentText.setVisibility(View.INVISIBLE);
        // The bitmap takes the arc's laid-out width and height, so the launcher must already be
        // laid out; the spinner and percent text stay hidden after the call.
        Bitmap bitmap = Bitmap.createBitmap(arc.getWidth(), arc.getHeight(), Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryTextsAndArcFollowTheDevice() {
        // 40 of 50 gives 80%, and a USB plug reads as charging.
        setBattery(40, 50, BatteryManager.BATTERY_PLUGGED_USB);
        TestHost.startLauncher();
        assertEquals("80%", DashboardFragment.batteryPercentText.getText().toString());
        assertEquals(app.getString(R.string.charging), DashboardFragment.batteryStatusText.getText().toString());

        // The arc sweeps clockwise from 12 o'clock: at 80% it covers half past seven, at 10% not.
        Bitmap full = drawArc();
        View arc = DashboardFragment.circularProgress;
        // The .7071 factor is the sine of 45 degrees, so (x, y) lies on the lower-left diagonal
        // inside the arc, in the half past seven direction; for a 200 by 200 view, ring is about
        // 55.4 and the point is (44, 155).
        float ring = Math.min(arc.getWidth(), arc.getHeight()) * .49f * .8f * .7071f;
        int x = (int) (arc.getWidth() / 2 - ring), y = (int) (arc.getHeight() / 2 + ring);

        // 5 of 50 gives 10%, and plugged 0 reads as discharging; the idle of more than a second
        // lets the refresh task update both texts.
        setBattery(5, 50, 0);
        TestHost.idle(1100);
        assertEquals("10%", DashboardFragment.batteryPercentText.getText().toString());
        assertEquals(app.getString(R.string.disCharging), DashboardFragment.batteryStatusText.getText().toString());
        // The low arc is drawn from a freshly started launcher rather than from the running one.
        TestHost.startLauncher();
        Bitmap low = drawArc();
        // Shifting by 8 and masking with 0xff takes the green channel of the ARGB pixel; the full
        // arc must be greener at that point than the 10% arc, which ends at 36 degrees.
        assertTrue(Integer.toHexString(full.getPixel(x, y)) + " vs " + Integer.toHexString(low.getPixel(x, y)),
                (full.getPixel(x, y) >> 8 & 0xff) > (low.getPixel(x, y) >> 8 & 0xff));
    }

    /**
     * The fixed 360dp-wide screen gives the no-ellipsis checks a definite width that each whole
     * line must fit in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void statusLinesShowStatesAndOpenTheirSettings() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        TestHost.startLauncher();
        String on = app.getString(R.string.stateOn), off = app.getString(R.string.stateOff);
        // Each line is its label string followed directly by the on or off string;
        // getEllipsisCount(0) of zero means the first laid-out line is not cut short.
        assertEquals(app.getString(R.string.AirPlaneMode) + on, DashboardFragment.airplaneText.getText().toString());
        assertEquals("the whole line shows", 0, DashboardFragment.airplaneText.getLayout().getEllipsisCount(0));
        assertEquals(app.getString(R.string.bluetooth) + off, DashboardFragment.bluetoothText.getText().toString());
        assertEquals(app.getString(R.string.WiFi) + on, DashboardFragment.wifiText.getText().toString());

        // The refresh task picks up changes while the page is shown.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        TestHost.idle(1100);
        assertEquals(app.getString(R.string.AirPlaneMode) + off, DashboardFragment.airplaneText.getText().toString());
        assertEquals("the whole line shows", 0, DashboardFragment.airplaneText.getLayout().getEllipsisCount(0));
        assertEquals(app.getString(R.string.bluetooth) + on, DashboardFragment.bluetoothText.getText().toString());
        assertEquals(app.getString(R.string.WiFi) + off, DashboardFragment.wifiText.getText().toString());

        // Each status line and the path frame start their own system settings screen; nextStarted
        // is read right after each click, with no idle.
        DashboardFragment.airplaneText.performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, TestHost.nextStarted().getAction());
        DashboardFragment.bluetoothText.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, TestHost.nextStarted().getAction());
        DashboardFragment.wifiText.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, TestHost.nextStarted().getAction());
        DashboardFragment.pathFrame.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, TestHost.nextStarted().getAction());
    }

    // Lays the view out at size x size and tells whether anything is drawn in its right quarter.
    static boolean drawsRightQuarter(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For size 200 the scan covers columns 150 to 199 over all rows, and any pixel with a
        // nonzero alpha byte (the top 8 bits) counts as drawn.
        for (int x = size * 3 / 4; x < size; x++) {
            for (int y = 0; y < size; y++) {
                if (bitmap.getPixel(x, y) >>> 24 > 0) return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dialAndIconBoxesDrawAtTheirNewSizeWhenResized() {
        TestHost.startLauncher();
        // The first ShapeIconView under the pager is taken as the sample icon box.
        View box = descendants(Launcher.pager, new ArrayList<>()).stream()
                .filter(view -> view instanceof ShapeIconView).findFirst().get();
        for (View view : new View[] {DashboardFragment.clockFace, box}) {
            // Both calls use the current width for width and height, so each view is drawn square
            // at its size and at double that; drawing that did not follow the new size would leave
            // the right quarter of the larger bitmap empty.
            int size = view.getWidth();
            assertTrue(drawsRightQuarter(view, size));
            assertTrue(view.getClass().getSimpleName(), drawsRightQuarter(view, 2 * size));
        }
    }

    @Test
    public void clockOpensAlarmsAndDateBandOpensCalendarAfterAskingPermission() {
        ComponentName alarms = new ComponentName("com.example.clock", "com.example.clock.AlarmsActivity");
        // Registers an activity that answers ACTION_SHOW_ALARMS; the filter needs CATEGORY_DEFAULT
        // because implicit activity starts only resolve to filters that declare it.
        TestHost.packageManager().addActivityIfNotPresent(alarms);
        IntentFilter filter = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        TestHost.packageManager().addIntentFilterForActivity(alarms, filter);
        TestHost.installApp(CALENDAR_PACKAGE, CALENDAR_ACTIVITY, "Calendar");
        Launcher launcher = TestHost.startLauncher();

        ((View) DashboardFragment.dateText.getParent()).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, TestHost.nextStarted().getAction());

        View dateBand = (View) DashboardFragment.dateMonthText.getParent();
        dateBand.performClick();
        // Without the permission, the tap first asks for READ_CALENDAR, which Robolectric records
        // as a started permission-request intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, TestHost.nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALENDAR, request.requestedPermissions[0]);

        // Granting on the shadow and calling onRequestPermissionsResult by hand plays the system
        // dialog's part; the launcher then starts the calendar component.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(new ComponentName(CALENDAR_PACKAGE, CALENDAR_ACTIVITY), TestHost.nextStarted().getComponent());

        // Once granted, a tap opens the calendar at once.
        dateBand.performClick();
        assertEquals(new ComponentName(CALENDAR_PACKAGE, CALENDAR_ACTIVITY), TestHost.nextStarted().getComponent());
    }

    @Test
    public void pageButtonsHomeKeyAndBackSwitchPages() {
        Launcher launcher = TestHost.startLauncher();
        // Each page change gets 500 ms to settle before the pager's current item is read; the
        // music icon leads to page 0.
        iconOf(R.drawable.music_node).performClick();
        TestHost.idle(500);
        assertEquals(0, Launcher.pager.getCurrentItem());

        // The system sends this broadcast with reason "homekey" when Home is pressed, and the
        // launcher answers by returning to page 1.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        TestHost.idle(500);
        assertEquals(1, Launcher.pager.getCurrentItem());

        iconOf(R.drawable.allapps).performClick();
        TestHost.idle(500);
        assertEquals(2, Launcher.pager.getCurrentItem());

        // Back from page 2 returns the pager to page 1.
        launcher.onBackPressed();
        TestHost.idle(500);
        assertEquals(1, Launcher.pager.getCurrentItem());
    }

    @Test
    public void dialAndGearOpenTheSettingsMenu() {
        // Clicking the clock face's parent opens the settings menu as a single view inside the
        // overlay's first child.
        TestHost.startLauncher();
        ((View) DashboardFragment.clockFace.getParent()).performClick();
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
        assertEquals(1, ((ViewGroup) AppState.wallpaperOverlay.getChildAt(0)).getChildCount());

        // Hiding the overlay and emptying its container first makes the second check prove that
        // the gear adds its own menu, rather than finding the first one.
        AppState.wallpaperOverlay.setVisibility(View.GONE);
        ((ViewGroup) AppState.wallpaperOverlay.getChildAt(0)).removeAllViews();
        iconOf(R.drawable.settings).performClick();
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
        assertEquals(1, ((ViewGroup) AppState.wallpaperOverlay.getChildAt(0)).getChildCount());
    }

    @Test
    public void animationPreferenceStopsDialAndArc() {
        TestHost.startLauncher();
        assertNotNull(DashboardFragment.clockFace.getAnimation());
        assertNotNull(DashboardFragment.arcSpinner.getAnimation());

        // The launcher reads this preferences file and key; commit writes synchronously, so the
        // value is in place before the next start.
        app.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE).edit()
                .putBoolean(AppState.animationStatusKey, false).commit();
        // The change is checked after a fresh start, where neither the dial nor the arc spinner
        // has an animation.
        TestHost.startLauncher();
        assertNull(DashboardFragment.clockFace.getAnimation());
        assertNull(DashboardFragment.arcSpinner.getAnimation());
    }

    // Rules the jobs rest on: hidden pages stop refreshing; no alarms app means no start.
    @Test
    public void refreshStopsWhenHiddenAndClockNeedsAnAlarmsApp() {
        setBattery(50, 100, 0);
        TestHost.startLauncher();
        ((View) DashboardFragment.dateText.getParent()).performClick();
        // No activity handles ACTION_SHOW_ALARMS in this test, so the clock tap starts nothing
        // instead of failing.
        assertNull(TestHost.nextStarted());

        // With page 0 shown the refresh stops, so a drop to 20% over more than a second leaves
        // "50%" on screen.
        Launcher.pager.setCurrentItem(0);
        TestHost.idle(500);
        setBattery(20, 100, 0);
        TestHost.idle(1100);
        assertEquals("50%", DashboardFragment.batteryPercentText.getText().toString());
    }
}

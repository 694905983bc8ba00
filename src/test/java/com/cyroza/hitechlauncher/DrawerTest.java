/*
 * Exercises the app drawer through its views. openDrawer stores the view type, installs four apps
 * whose labels mix case and include an accent, starts the launcher and turns the pager to page 2.
 * Helpers then read the names from whichever of PackageChangeHandler's grid or list is shown,
 * reach the search field and buttons by child index, and press overlay cards by their text.
 * Package changes arrive as broadcasts or, for uninstalls from the card, through a pause and
 * resume of the launcher, and each test checks the adapter's names afterwards.
 */
package com.cyroza.hitechlauncher;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroza.hitechlauncher.dashboard.PackageChangeHandler;
import com.cyroza.hitechlauncher.model.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app drawer, pager page 2. Package broadcasts carry "package:NAME" as the system's do. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The launcher lists itself under this label, so it sorts in among the installed apps.
     */
    private static final String LAUNCHER = "Hi-Tech Launcher";

    /** Starts the launcher with four apps besides itself and turns to the drawer. */
    private static void openDrawer(String viewType) {
        // The view type is stored before startLauncher so the drawer opens in that type; the tests
        // use "GRID_TYPE" and "LIST_TYPE".
        RuntimeEnvironment.getApplication().getSharedPreferences("com.cyroza.hitechlauncher", 0)
                .edit().putString("LIST_SELECTED_TYPE", viewType).commit();
        // The labels differ in case and one starts with É, so the expected order alpha, Beta,
        // Émile, the launcher, zeta shows sorting that ignores both case and the accent.
        TestHost.installApp("org.zeta", "org.zeta.Main", "zeta");
        TestHost.installApp("org.emile", "org.emile.Main", "Émile");
        TestHost.installApp("org.beta", "org.beta.Main", "Beta");
        TestHost.installApp("org.alpha", "org.alpha.Main", "alpha");
        TestHost.startLauncher();
        Launcher.pager.setCurrentItem(2);
        // 300 ms lets the pager finish moving to the drawer.
        TestHost.idle(300);
    }

    private static AbsListView shown() {
        // Only one of the two views is shown at a time, so names and longPress follow the current
        // type.
        return PackageChangeHandler.gridView.isShown() ? PackageChangeHandler.gridView : PackageChangeHandler.listView;
    }

    private static List<String> names() {
        AbsListView apps = shown();
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than the child rows, so items not on screen still count and the
        // result reflects the current search filter.
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            names.add(((AppEntry) apps.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Child of the drawer's root: 0 top bar, 1 grid, 2 "All apps" header, 3 list. */
    private static View drawerChild(int index) {
        // Both index helpers depend on this child order in the layout; moving a view within it
        // breaks them.
        return ((ViewGroup) PackageChangeHandler.gridView.getParent()).getChildAt(index);
    }

    /** Child of the top bar: 0 search field, 1 clear button, 2 swap button. */
    private static View topBarChild(int index) {
        return ((ViewGroup) drawerChild(0)).getChildAt(index);
    }

    private static EditText search() {
        return (EditText) topBarChild(0);
    }

    /** Clicks the button of the overlay's card or panel whose label is text. */
    private static void clickInOverlay(String text) {
        View label = find(AppState.wallpaperOverlay, text);
        // performClick returns false when the label itself has no click listener, and in that case
        // its parent, the card's button, is clicked instead.
        if (!label.performClick()) ((View) label.getParent()).performClick();
        TestHost.idle(100);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals text, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with meta state 0; the event goes through
        // dispatchTouchEvent so the list's own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-presses the row named name as a finger would: down on it, hold, up. */
    private static void longPress(String name) {
        AbsListView apps = shown();
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible position; the row must be visible, or this returns null.
        View row = apps.getChildAt(names().indexOf(name) - apps.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(apps, MotionEvent.ACTION_DOWN, x, y);
        // Holding for 1000 ms outlasts the platform's long-press timeout, so the press fires as a
        // long press and the up does not count as a tap.
        TestHost.idle(1000);
        touch(apps, MotionEvent.ACTION_UP, x, y);
        TestHost.idle(100);
    }

    private static void broadcast(String action, String packageName) {
        // Sent the way the system sends it, with the package name in a package: URI; the idle lets
        // the receiver update the drawer.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        TestHost.idle(100);
    }

    @Test
    public void listsLaunchableAppsInCollatedOrderAndTapStartsOne() {
        openDrawer("GRID_TYPE");
        assertTrue(PackageChangeHandler.gridView.isShown());
        assertEquals(Arrays.asList("alpha", "Beta", "Émile", LAUNCHER, "zeta"), names());
        AbsListView apps = shown();
        int beta = names().indexOf("Beta");
        // Clicking an item starts its activity with ACTION_MAIN and the item's package and class.
        apps.performItemClick(apps.getChildAt(beta), beta, beta);
        Intent started = TestHost.nextStarted();
        assertEquals("org.beta", started.getComponent().getPackageName());
        assertEquals("org.beta.Main", started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
    }

    @Test
    public void searchFiltersGridAndListAndClearShowsAllAgain() {
        for (String type : new String[]{"GRID_TYPE", "LIST_TYPE"}) {
            openDrawer(type);
            View header = drawerChild(2);
            // "ET" matches Beta and zeta, which contain "et" regardless of case; no other label
            // contains it.
            search().setText("ET");
            assertEquals(type, Arrays.asList("Beta", "zeta"), names());
            // While a search is active, the clear button shows and the "All apps" header hides.
            assertTrue(topBarChild(1).isShown());
            assertFalse(header.isShown());
            topBarChild(1).performClick();
            assertEquals("", search().getText().toString());
            assertEquals(5, names().size());
            assertFalse(topBarChild(1).isShown());
            // Clearing restores all five names and hides the clear button; the header comes back
            // only in list mode.
            assertEquals(type.equals("LIST_TYPE"), header.isShown());
        }
    }

    @Test
    public void longPressCardUninstallsOrShowsAppInfo() {
        openDrawer("GRID_TYPE");
        longPress("zeta");
        // The long press opens the card without starting the app.
        assertNull("a long press starts nothing", TestHost.nextStarted());
        assertTrue(AppState.wallpaperOverlay.isShown());
        assertTrue(find(AppState.wallpaperOverlay, "zeta").isShown());
        clickInOverlay("Uninstall");
        Intent uninstall = TestHost.nextStarted();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:org.zeta", uninstall.getDataString());
        // Choosing Uninstall sets this flag in the launcher's preferences and closes the card.
        assertTrue(Launcher.preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        assertFalse(AppState.wallpaperOverlay.isShown());

        longPress("Beta");
        clickInOverlay("App info");
        Intent details = TestHost.nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:org.beta", details.getDataString());
        assertFalse(AppState.wallpaperOverlay.isShown());
    }

    @Test
    public void swapPanelSwitchesBetweenGridAndList() {
        openDrawer("GRID_TYPE");
        topBarChild(2).performClick();
        TestHost.idle(100);
        assertTrue(find(AppState.wallpaperOverlay, "Grid").isShown());
        clickInOverlay("List");
        // The choice is stored under the same key that openDrawer writes.
        assertEquals("LIST_TYPE", Launcher.preferences.getString("LIST_SELECTED_TYPE", null));
        assertFalse(AppState.wallpaperOverlay.isShown());
        assertTrue(PackageChangeHandler.listView.isShown());
        assertFalse(PackageChangeHandler.gridView.isShown());
        assertTrue(drawerChild(2).isShown());
        assertEquals(5, names().size());

        topBarChild(2).performClick();
        TestHost.idle(100);
        clickInOverlay("Grid");
        assertTrue(PackageChangeHandler.gridView.isShown());
        assertFalse(PackageChangeHandler.listView.isShown());
        assertFalse(drawerChild(2).isShown());
    }

    @Test
    public void installedAndRemovedAppsAndUninstallRequestsReachTheDrawer() {
        openDrawer("GRID_TYPE");
        TestHost.installApp("org.delta", "org.delta.Main", "Delta");
        // An added broadcast inserts Delta in its sorted place; a fully-removed one drops zeta.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "org.delta");
        assertEquals(Arrays.asList("alpha", "Beta", "Delta", "Émile", LAUNCHER, "zeta"), names());
        TestHost.removeApp("org.zeta", "org.zeta.Main");
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "org.zeta");
        assertFalse(names().contains("zeta"));

        longPress("Beta");
        clickInOverlay("Uninstall");
        TestHost.removeApp("org.beta", "org.beta.Main");
        // Removing the package after the card's Uninstall, with no broadcast, leaves Beta listed
        // until the launcher is paused and resumed.
        assertTrue(names().contains("Beta"));
        TestHost.controller.pause().resume();
        TestHost.idle(100);
        assertEquals(Arrays.asList("alpha", "Delta", "Émile", LAUNCHER), names());
        // Reading with a default of true shows the flag was written back as false after the
        // reload, not merely left absent.
        assertFalse(Launcher.preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", true));
    }

    @Test
    public void packageChangeKeepsTheSearchAndTheViewType() {
        openDrawer("LIST_TYPE");
        search().setText("ET");
        TestHost.installApp("org.gretel", "org.gretel.Main", "Gretel");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "org.gretel");
        assertTrue(PackageChangeHandler.listView.isShown());
        // The new app is added with the search still applied, since Gretel matches "ET", and the
        // list type and hidden header are kept.
        assertEquals(Arrays.asList("Beta", "Gretel", "zeta"), names());
        assertFalse(drawerChild(2).isShown());
    }
}

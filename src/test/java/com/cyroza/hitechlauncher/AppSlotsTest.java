/*
 * Drives the launcher under Robolectric and checks its app slots through the view tree alone. Each
 * helper walks the window's views depth first to find a slot by its tag, the map bar by its
 * long-click listener, or a card's text and icon. Taps and card buttons go through tap and press,
 * which first drain TestHost's queue of started intents so the intent they return is the one their
 * own click produced. Binding goes through pick, which runs the picker activity between a pause
 * and a resume of the launcher, and later assertions read the slot again after that resume.
 */
package com.cyroza.hitechlauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.hitechlauncher.bindappactivity.BindAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's eleven app slots: showing, starting, the app card and binding another app. */
@RunWith(RobolectricTestRunner.class)
public class AppSlotsTest {

    /**
     * The tests install apps under these components: slot 1 resolves to DIALER once it is
     * installed, and NOTES is bound by hand through the picker.
     */
    static final ComponentName DIALER = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
    static final ComponentName NOTES = new ComponentName("org.example.notes", "org.example.notes.Main");

    /**
     * Registers a launchable activity with the given label; the label a slot shows may differ, as
     * slot 1 shows "Phone" for an app installed as "Dialer".
     */
    static void install(ComponentName app, String label) {
        TestHost.installApp(app.getPackageName(), app.getClassName(), label);
    }

    /**
     * Collects view and all its descendants in depth-first pre-order into found and returns that
     * same list, so callers pass a fresh ArrayList each time.
     */
    static List<View> views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static View slot(int index) {
        for (View view : views(Launcher.activity.getWindow().getDecorView(), new ArrayList<>())) {
            // Comparing from the Integer side keeps views with no tag (null) from matching, and
            // boxing index lets the int compare equal to a tag stored as an Integer.
            if (Integer.valueOf(index).equals(view.getTag(R.string.APP_SLOT))) {
                return view;
            }
        }
        // Failing here rather than returning null turns a missing slot into a clear test error
        // instead of a later NullPointerException.
        throw new AssertionError("no slot " + index);
    }

    static View mapBar() {
        for (View view : views(Launcher.activity.getWindow().getDecorView(), new ArrayList<>())) {
            // The map bar carries no slot tag, so it is told apart by the simple class name of its
            // long-click listener, read through Robolectric's view shadow.
            View.OnLongClickListener listener = shadowOf(view).getOnLongClickListener();
            if (listener != null && listener.getClass().getSimpleName().equals("MapLongClickListener")) {
                return view;
            }
        }
        throw new AssertionError("no map side bar");
    }

    static TextView text(View root, String text) {
        for (View view : views(root, new ArrayList<>())) {
            // contentEquals compares the CharSequence by content, so styled text still matches;
            // the first match in pre-order wins, and null means none was found.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }

    static ImageView icon(View root) {
        for (View view : views(root, new ArrayList<>())) {
            // Returns the first ImageView in pre-order, which callers treat as a slot's icon and
            // then check for a set drawable.
            if (view instanceof ImageView) {
                return (ImageView) view;
            }
        }
        return null;
    }

    /** Clicks the button around a card's text and returns what it started. */
    static Intent press(String button) {
        // Empties the queue of started intents first; the loop body is empty because each
        // nextStarted call removes one entry, until it returns null.
        while (TestHost.nextStarted() != null) {
        }
        ((View) text(AppState.wallpaperOverlay, button).getParent()).performClick();
        // The 100 ms idle lets work posted by the click run before the queue is read; null comes
        // back when the click started nothing.
        TestHost.idle(100);
        return TestHost.nextStarted();
    }

    /**
     * Same drain, click and read as press, but on any view instead of a card button.
     */
    static Intent tap(View view) {
        while (TestHost.nextStarted() != null) {
        }
        view.performClick();
        TestHost.idle(100);
        return TestHost.nextStarted();
    }

    /** Picks the app in BindAppActivity, started as the system would while the launcher pauses. */
    static void pick(Intent bind, String label) {
        // Pausing first and resuming afterwards mirrors the launcher leaving the foreground, so
        // whatever it does on resume sees the new binding before the asserts run.
        TestHost.controller.pause();
        BindAppActivity picker = Robolectric.buildActivity(BindAppActivity.class, bind).setup().get();
        ListView list = (ListView) views(picker.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof ListView).findFirst().get();
        int position = 0;
        // Walks the adapter items until one equals label, so label must be in the picker's list;
        // each item is compared with String.equals.
        while (!label.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        // A null view is enough here; position also serves as the row id.
        list.performItemClick(null, position, position);
        // The picker must finish itself after a pick, or the resume below would not match what the
        // system does.
        assertTrue(picker.isFinishing());
        TestHost.controller.resume();
        // 200 ms lets the resumed launcher redraw the slot before it is read again.
        TestHost.idle(200);
    }

    @Test
    public void slotShowsItsLabelAndIconAndStartsTheInstalledCandidate() {
        install(DIALER, "Dialer");
        TestHost.startLauncher();
        View phone = slot(1);
        assertNotNull(text(phone, "Phone"));
        assertNotNull(icon(phone).getDrawable());
        // The slot shows its own label, "Phone", even though the app was installed as "Dialer".
        assertEquals(DIALER, tap(phone).getComponent());
    }

    @Test
    public void slotWithNothingInstalledShowsNotFoundCardWithInstallAndChangeApp() {
        TestHost.startLauncher();
        // Slot 10 has no installed candidate, so the tap starts nothing and opens the not-found
        // card instead.
        assertNull(tap(slot(10)));
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
        assertNotNull(text(AppState.wallpaperOverlay, "Application not found"));
        Intent store = press("Install");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the slot's expected package, and pressing Install hides the card
        // again.
        assertEquals(Uri.parse("market://details?id=com.google.android.deskclock"), store.getData());
        assertEquals(View.GONE, AppState.wallpaperOverlay.getVisibility());
        // Tapping again brings the card back so its second button can be checked.
        tap(slot(10));
        assertEquals(BindAppActivity.class.getName(), press("Change app").getComponent().getClassName());
    }

    @Test
    public void longPressShowsAppCardWhoseAppInfoOpensTheResolvedPackage() {
        install(DIALER, "Dialer");
        TestHost.startLauncher();
        assertTrue(slot(1).performLongClick());
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
        assertNotNull(text(AppState.wallpaperOverlay, "Phone"));
        assertNotNull(text(AppState.wallpaperOverlay, "Change app"));
        Intent info = press("App info");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:com.android.dialer"), info.getData());

        // This app is installed after the launcher started, yet the map card below names
        // com.android.browser, so the bar's target is resolved when the card opens; the card title
        // is "Browser" while the app's label is "Web".
        install(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), "Web");
        assertTrue(mapBar().performLongClick());
        assertNotNull(text(AppState.wallpaperOverlay, "Browser"));
        assertEquals(Uri.parse("package:com.android.browser"), press("App info").getData());
    }

    @Test
    public void pickedAppTakesTheSlotAndKeepsItAfterARestart() {
        install(NOTES, "Notes");
        TestHost.startLauncher();
        slot(3).performLongClick();
        Intent bind = press("Change app");
        pick(bind, "Notes");
        assertNotNull(text(slot(3), "Notes"));
        assertNotNull(icon(slot(3)).getDrawable());
        assertEquals(NOTES, tap(slot(3)).getComponent());

        // Starting the launcher again rebuilds the views; the slot still shows and starts NOTES,
        // so the binding is stored beyond the activity.
        TestHost.startLauncher();
        assertNotNull(text(slot(3), "Notes"));
        assertEquals(NOTES, tap(slot(3)).getComponent());
    }

    @Test
    public void mapCardBindsSlotZeroWhateverSlotWasPressedBefore() {
        install(NOTES, "Notes");
        TestHost.startLauncher();
        // Opening a slot card and then the map card checks that Change app follows the most recent
        // card, not the slot pressed first.
        slot(3).performLongClick();
        mapBar().performLongClick();
        pick(press("Change app"), "Notes");
        // Slot 3 keeps its default "Camera" label; only the map bar now starts NOTES.
        assertNotNull(text(slot(3), "Camera"));
        assertEquals(NOTES, tap(mapBar()).getComponent());
        mapBar().performLongClick();
        assertNotNull(text(AppState.wallpaperOverlay, "Notes"));
    }

    @Test
    public void firstInstalledCandidateOfTheKeyIsStartedAndShown() {
        TestHost.startLauncher();
        // The slot's package name holds candidates split by "|", each written class##package, as
        // the ComponentName(x[1], x[0]) calls below read them; for "A##p|B##q" the first candidate
        // is class A in package p.
        String[] candidates = Launcher.appSlots.get(1).getPackageName().split("\\|");
        assertTrue(candidates.length > 1);
        String[] first = candidates[0].split("##");
        String[] last = candidates[candidates.length - 1].split("##");
        // With only the last candidate installed, both the tap and App info fall through to it.
        TestHost.installApp(last[1], last[0], "Later");
        assertEquals(new ComponentName(last[1], last[0]), tap(slot(1)).getComponent());
        slot(1).performLongClick();
        assertEquals(Uri.parse("package:" + last[1]), press("App info").getData());
        // Once the first candidate is installed too, it takes over: candidates are tried in order
        // and the earliest installed one wins.
        TestHost.installApp(first[1], first[0], "First");
        assertEquals(new ComponentName(first[1], first[0]), tap(slot(1)).getComponent());
    }
}

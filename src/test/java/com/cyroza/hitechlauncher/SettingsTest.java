/*
 * Exercises the settings menu opened from the dashboard's dial: the colour panel, the wallpaper
 * and language screens, the menu rows' outgoing intents and the rating prompt. Views are found by
 * walking the view tree for a TextView with the given text and clicking its nearest ancestor that
 * has a click listener. Results are read back from the app's shared preferences and from static
 * fields on DashboardFragment, SettingsMenu, Launcher and AppState. Activities the launcher starts
 * are checked with TestHost.nextStarted, and follow builds the started activity when a test must
 * work inside it.
 */
package com.cyroza.hitechlauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.hitechlauncher.customviews.WallPaperView;
import com.cyroza.hitechlauncher.dashboard.DashboardFragment;
import com.cyroza.hitechlauncher.dialogs.SettingsMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store link that both the menu's rate row and the rating prompt are expected to open.
     */
    private static final Uri STORE = Uri.parse("market://details?id=com.cyroza.hitechlauncher");

    private static SharedPreferences prefs() {
        // The preference file the tests seed and read back; the rating and language keys are used
        // by name as plain strings.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the dashboard's dial and returns the menu the overlay shows. */
    private static View openMenu() {
        ((View) DashboardFragment.clockFace.getParent()).performClick();
        // 50 ms lets the overlay's show run before its visibility is checked.
        TestHost.idle(50);
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
        // The menu is the first child of the overlay's first child; the colour panel in
        // menuOverlay is reached the same way.
        return ((ViewGroup) AppState.wallpaperOverlay.getChildAt(0)).getChildAt(0);
    }

    /**
     * Depth-first, parents before children, so the list comes out in tree order.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static TextView text(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        // Keeps the last match in tree order, so a label shown twice resolves to the later view;
        // it returns null when nothing matches, which the tests use to assert a row is absent.
        TextView last = null;
        for (View v : views) {
            if (((TextView) v).getText().toString().equals(text)) {
                last = (TextView) v;
            }
        }
        return last;
    }

    /** Clicks the view that takes the clicks for the (last) given text, as a finger on it would. */
    private static void tap(View root, String text) {
        View view = text(root, text);
        // Climbs from the label to the first ancestor with a click listener, so the text must be
        // present or the first call fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // 100 ms lets the click's posted work run.
        TestHost.idle(100);
    }

    /** The colour panel's swatch of the given colour. */
    private static View swatch(int color) {
        List<View> views = new ArrayList<>();
        collect(AppState.menuOverlay, View.class, views);
        for (View v : views) {
            // Only plain View instances count as swatches, leaving out TextViews and other
            // subclasses; the colour compares as a full ARGB int, so alpha must match too.
            if (v.getClass() == View.class && ((ColorDrawable) v.getBackground()).getColor() == color) {
                return v;
            }
        }
        // Null when no swatch has this colour.
        return null;
    }

    /** Starts the screen the launcher started last, as the system would. */
    private static <T extends Activity> T follow(Class<T> type) {
        Intent intent = TestHost.nextStarted();
        // Checks the intent targets the expected class before building an activity from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the launcher's
        // intent.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestHost.idle(100);
        return screen;
    }

    /** The launcher comes back to the front after another screen closed. */
    private static void backToLauncher() {
        // Pausing and resuming mimics the launcher returning to the front, where the tests then
        // expect stored choices to be applied.
        TestHost.controller.pause().resume();
        TestHost.idle(200);
    }

    @Test
    public void dialOpensMenuAndMakeDefaultRowOpensHomeSettings() {
        TestHost.startLauncher();
        // With no other home app preferred, the make-default row is absent from the menu.
        assertNull(text(openMenu(), str(R.string.make_default_launcher)));

        ComponentName other = new ComponentName("org.other.home", "org.other.home.Home");
        // Installs another home activity and makes it the preferred home, so the launcher is no
        // longer the default.
        TestHost.packageManager().addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        TestHost.packageManager().addIntentFilterForActivity(other, home);
        RuntimeEnvironment.getApplication().getPackageManager().addPreferredActivity(home,
                IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[]{other}, other);

        // Now the row shows, and tapping it opens the system's home settings.
        tap(openMenu(), str(R.string.make_default_launcher));
        assertEquals(Settings.ACTION_HOME_SETTINGS, TestHost.nextStarted().getAction());
    }

    @Test
    public void themeColourIsStoredAndDrawn() {
        TestHost.startLauncher();
        tap(openMenu(), str(R.string.themeColor));
        assertEquals(View.VISIBLE, AppState.menuOverlay.getVisibility());
        // The stored form is the uppercase RGB hex without alpha: 0xFFE4DDCA becomes "E4DDCA".
        swatch(0xFFE4DDCA).performClick();
        TestHost.idle(200);
        assertEquals("E4DDCA", prefs().getString("THEME_COLOR", null));
        assertEquals("E4DDCA", DashboardFragment.themeColor);

        // The custom colour: the picker opens on green and its OK stores what it shows.
        tap(openMenu(), str(R.string.themeColor));
        // The custom colour row sits in the colour panel, the first child of menuOverlay's first
        // child.
        tap(((ViewGroup) AppState.menuOverlay.getChildAt(0)).getChildAt(0), str(R.string.customColor));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing OK without moving the picker stores its starting colour, green, as 00FF00.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(200);
        assertEquals("00FF00", prefs().getString("THEME_COLOR", null));
        assertEquals("00FF00", DashboardFragment.themeColor);
    }

    @Test
    public void chosenWallpaperIsStoredShownAndNamed() {
        TestHost.startLauncher();
        tap(openMenu(), str(R.string.background));
        BackGroundWallpaper picker = follow(BackGroundWallpaper.class);
        View root = picker.getWindow().getDecorView();
        List<View> previews = new ArrayList<>();
        collect(root, WallPaperView.class, previews);
        // Fifteen previews, each labelled with the wallpaper word, a space and its number from 1
        // to 15.
        assertEquals(15, previews.size());
        for (int i = 1; i <= 15; i++) {
            assertNotNull(text(root, str(R.string.wallpaper) + " " + i));
        }
        tap(root, str(R.string.wallpaper) + " 3");
        assertTrue(picker.isFinishing());
        // Choosing number 3 closes the picker and stores 3 under the selected-wallpaper key.
        assertEquals(3, prefs().getInt(AppState.selectedWallpaperKey, 0));

        backToLauncher();
        assertEquals(R.drawable.wallpaper3, shadowOf(Launcher.wallPaper.getDrawable()).getCreatedFromResId());
        openMenu();
        // The menu's value has no space between word and number, unlike the preview labels.
        assertEquals(str(R.string.wallpaper) + "3", SettingsMenu.wallpaperValue.getText().toString());
    }

    @Test
    public void animationRowFlipsLabelStatusAndDial() {
        TestHost.startLauncher();
        View menu = openMenu();
        // Stopping stores false, turns the row into a start row with a stopped status, and clears
        // both dial animations.
        tap(menu, str(R.string.StopAnimation));
        assertFalse(prefs().getBoolean(AppState.animationStatusKey, true));
        assertNotNull(text(menu, str(R.string.StartAnimation)));
        assertNotNull(text(menu, str(R.string.Animationstoped)));
        assertNull(DashboardFragment.clockFace.getAnimation());
        assertNull(DashboardFragment.arcSpinner.getAnimation());

        tap(menu, str(R.string.StartAnimation));
        assertTrue(prefs().getBoolean(AppState.animationStatusKey, false));
        assertNotNull(text(menu, str(R.string.AnimationRunning)));
        // Starting again stores true and reattaches the same Animation objects held in
        // DashboardFragment's statics.
        assertEquals(DashboardFragment.spinRotation, DashboardFragment.clockFace.getAnimation());
        assertEquals(DashboardFragment.arcRotation, DashboardFragment.arcSpinner.getAnimation());
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndShown() {
        TestHost.startLauncher();
        tap(openMenu(), str(R.string.language));
        LanguageActivity languages = follow(LanguageActivity.class);
        ListView list = languages.findViewById(R.id.listViewLanguage);
        int page = ((ColorDrawable) languages.findViewById(R.id.mainBackLang).getBackground()).getColor();
        int row = ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor();
        // Contrast check: the page's luminance exceeds the row text's by more than 0.5, so the
        // text is darker than the page.
        assertTrue("rows read on the page", Color.luminance(page) - Color.luminance(row) > .5f);
        // Row 2 is expected to be Traditional Chinese, stored as "zh-rTW".
        list.performItemClick(null, 2, 2);
        TestHost.idle(100);
        assertTrue(languages.isFinishing());
        assertEquals("zh-rTW", prefs().getString("LANGUAGE_CODE", null));

        Launcher before = TestHost.controller.get();
        backToLauncher();
        // Applying the language rebuilds the launcher, so Launcher.activity is a new instance with
        // the new locale.
        assertTrue(before != Launcher.activity);
        assertEquals(Locale.TRADITIONAL_CHINESE, Launcher.activity.getResources().getConfiguration().getLocales().get(0));
        openMenu();
        assertEquals("中國傳統的 (Chinese traditional)", SettingsMenu.languageValue.getText().toString());
        // Resets the JVM default locale to US English so later tests in the same run start from
        // it.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void menuRowsSendTheirIntents() {
        TestHost.startLauncher();
        View menu = openMenu();
        tap(menu, str(R.string.moreApp));
        Intent more = TestHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(str(R.string.moreAppsUrl)), more.getData());

        tap(menu, str(R.string.share));
        Intent share = TestHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked: it must close with the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.cyroza.hitechlauncher"));

        tap(menu, str(R.string.feedback));
        Intent mail = TestHost.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + str(R.string.feedbackMail)), mail.getData());

        tap(menu, str(R.string.privacy_policy));
        assertEquals(Uri.parse(str(R.string.privacyPolicyUrl)), TestHost.nextStarted().getData());

        tap(menu, str(R.string.rateUs));
        assertEquals(STORE, TestHost.nextStarted().getData());
        // Rating from the menu also marks rating as done.
        assertTrue(prefs().getBoolean("IS_RATING_DONE", false));
    }

    /** A returning user whose next start is the rater's target. */
    private static void dueForRating() {
        // Not a first start, rating not done, and the running index already equal to the target
        // index 9, so this start shows the prompt.
        prefs().edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).putInt("APP_STORE_VERSION_CODE", 1).putBoolean("IS_RATING_DONE", false)
                .putInt("APP_RATER_TARGET_INDEX", 9).putInt("APP_RATER_RUNNING_INDEX", 9).apply();
        TestHost.startLauncher();
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
    }

    @Test
    public void ratingPromptLeadsToStoreOrWaits() {
        dueForRating();
        // Remind later closes the prompt, resets the running index to 0, leaves rating undone and
        // opens no screen.
        tap(AppState.wallpaperOverlay, str(R.string.remindLater));
        assertEquals(View.GONE, AppState.wallpaperOverlay.getVisibility());
        assertEquals(0, prefs().getInt("APP_RATER_RUNNING_INDEX", -1));
        assertFalse(prefs().getBoolean("IS_RATING_DONE", true));
        assertNull(TestHost.nextStarted());

        // dueForRating writes the preferences again and starts a fresh launcher, so the rate path
        // begins from the same state.
        dueForRating();
        tap(AppState.wallpaperOverlay, str(R.string.rateUs));
        assertEquals(View.GONE, AppState.wallpaperOverlay.getVisibility());
        assertEquals(STORE, TestHost.nextStarted().getData());
        assertTrue(prefs().getBoolean("IS_RATING_DONE", false));
    }

    @Test
    public void ratingPromptAppearsOnTheTargetStartUntilRated() {
        TestHost.startLauncher();
        // From a first start, seven recreates make starts 2 to 8, none with the prompt; the
        // recreate after the loop is start 9, which shows it.
        for (int start = 2; start < 9; start++) {
            TestHost.controller.recreate();
            assertEquals(View.GONE, AppState.wallpaperOverlay.getVisibility());
        }
        TestHost.controller.recreate();
        assertEquals(View.VISIBLE, AppState.wallpaperOverlay.getVisibility());
        assertNotNull(text(AppState.wallpaperOverlay, str(R.string.remindLater)));

        // Once rated, a later start at the target no longer shows the prompt.
        prefs().edit().putBoolean("IS_RATING_DONE", true).apply();
        TestHost.controller.recreate();
        assertEquals(View.GONE, AppState.wallpaperOverlay.getVisibility());
    }

    @Test
    public void storeThatCannotOpenLeavesRatingUndone() {
        dueForRating();
        // Makes startActivity fail when no activity resolves the intent, so the store cannot open;
        // the prompt still closes but rating stays undone.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(AppState.wallpaperOverlay, str(R.string.rateUs));
        assertEquals(View.GONE, AppState.wallpaperOverlay.getVisibility());
        assertFalse(prefs().getBoolean("IS_RATING_DONE", true));
    }
}

/*
 * Runs the home-screen activity: onCreate fills shared static state (context, preferences, screen
 * metrics, theme colour, one MediaPlayer, the seek bar) and sets up a three-page ViewPager that
 * opens on its middle page. It also registers a receiver for package installs and removals. A
 * static table maps launcher components and package names to app categories. Music playback lives
 * in static methods: playTrack prepares a track paused at the saved position, startTrack plays it,
 * and onCompletion moves on. They save the index, position, title and artist to SharedPreferences,
 * so the next onCreate resumes there, while LoadSongsTask fills tracks from the MediaStore and the
 * seek-bar callbacks seek the player.
 */
package com.cyroza.hitechlauncher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyroza.hitechlauncher.customviews.WallPaperView;
import com.cyroza.hitechlauncher.dashboard.DashboardFragment;
import com.cyroza.hitechlauncher.dashboard.MusicFragment;
import com.cyroza.hitechlauncher.dashboard.PackageChangeHandler;
import com.cyroza.hitechlauncher.data.AppListBuilder;
import com.cyroza.hitechlauncher.data.AppListItem;
import com.cyroza.hitechlauncher.music.AlbumArtDrawable;
import com.cyroza.hitechlauncher.music.LetterIndexView;
import com.cyroza.hitechlauncher.music.Track;
import com.cyroza.hitechlauncher.music.TrackListAdapter;
import com.cyroza.hitechlauncher.observer.PlaybackObserver;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Launcher extends AppCompatActivity
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Both are assigned in onCreate and overwritten by each new instance, so the static helpers
     * below, such as loadAlbumArt, playTrack and LoadSongsTask, always reach the newest activity.
     * They are null until the first onCreate has run.
     */
    public static Context context;
    public static Activity activity;

    /**
     * This is the private "com.cyroza.hitechlauncher" preferences file opened in onCreate. It
     * holds first-run flags, the saved song index and seek position, the theme colour and the
     * one-shot flags that onResume reads and clears.
     */
    public static SharedPreferences preferences;
    public static WallPaperView wallPaper;
    public static ViewPager pager;
    public static BroadcastReceiver packageReceiver;
    /**
     * This is a hex colour string without a leading '#', read once in onCreate with "00FF00" as
     * its default. It is passed to the wallpaper view and to AppUtils.applyThemeColor on each
     * resume.
     */
    public static String themeColor;

    public static InterstitialAd adView;
    public static LetterIndexView letterIndexView;

    /**
     * Keys take two forms: "activityClass##package" strings and bare package names. Values are
     * category names such as "phone" or "gallery". The static block below fills the map once, when
     * the class is first loaded.
     */
    public static Map<String, String> appCategories;
    MainPagerAdapter pagerAdapter;
    PlaybackObserver playbackObserver;
    /**
     * The screen metrics are computed once per onCreate from the display metrics. They are shared
     * statically so fragments can size cells and margins without their own measurement.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int cellSize;
    public static int sideMargin;

    /**
     * These are the items read from AppListBuilder in loadAppSlots. They are replaced as a whole
     * on each onCreate.
     */
    public static List<AppListItem> appSlots;

    // Music Elements
    public static ArrayList<Track> tracks;
    /**
     * This is the index into tracks of the song shown on the music page, persisted under
     * AppState.songIndexKey. Code that uses it checks it against tracks.size() first, because a
     * saved index can exceed a freshly loaded list.
     */
    public static int currentIndex;
    /**
     * This is the seek position in milliseconds for MediaPlayer.seekTo. It is persisted as an int
     * under AppState.seekTimerKey, so values above Integer.MAX_VALUE would not survive the cast in
     * savePlaybackPosition.
     */
    public static long playbackPosition;
    /**
     * The field is static, so it survives activity recreation; onCreate builds it only while it is
     * null. Its completion listener is therefore set only on that first creation.
     */
    public static MediaPlayer player;



    /**
     * onBackPressed null-checks this panel and the other static views, because they stay null
     * until something else assigns them.
     */
    public static RelativeLayout allSongsPanel;
    public static LinearLayout seekBarContainer;
    public static TextView titleText;
    public static TextView artistText;
    public static TextView elapsedText;
    public static TextView durationText;
    public static TextView emptyText;
    public static TextView letterBubbleText;
    public static ImageView albumArtView;
    public static AlbumArtDrawable albumArtDrawable;
    public static ImageView playButton;
    public static ImageView previousButton;
    public static ImageView nextButton;
    public static SeekBar progressBar;
    /**
     * Both are created in the second static block. updateProgress runs progressUpdater directly,
     * and the seek-bar callbacks remove its posted runs from progressHandler while the user drags.
     */
    static Handler progressHandler;
    static Runnable progressUpdater;
    public static ListView trackList;
    static TrackListAdapter trackAdapter;
    public static Typeface digitalFont;


    // Launcher components ("activity##package") and packages mapped to their app category
    static {
        // Static initializers run in source order at class load, so this table and the handler
        // block further down are ready before onCreate. When the same key is put twice, the later
        // put wins.
        appCategories = new HashMap<>();
        // phone
        String[] phone = ("com.android.dialer.DialtactsActivity##com.samsung.android.phone|" +
                "com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|" +
                "com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|" +
                "com.android.dialer.DialtactsActivity##com.android.dialer|" +
                "com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|" +
                "com.android.dialer.TwelveKeyDialer##com.android.dialer|" +
                "com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|" +
                "com.android.dialer.DialtactsActivity##com.android.contacts").split("\\|");
        // String.split takes a regex, and a bare "|" would split between every character, so the
        // pipe is escaped. Each resulting element is one "activity##package" key.
        for (String s : phone) {
            appCategories.put(s, "phone");
        }
        // The bare package keys let a lookup by package name alone find a category when the full
        // component string is not in the table.
        appCategories.put("com.samsung.android.phone", "phone");
        appCategories.put("com.android.contacts", "phone");
        appCategories.put("com.android.dialer", "phone");
        appCategories.put("com.lewa.PIM", "phone");
        appCategories.put("com.samsung.android.contacts", "phone");
        // contacts
        String[] contacts =
                ("com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|" +
                        "com.android.contacts.activities.PeopleActivity##com.android.contacts|" +
                        "com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|" +
                        "com.android.contacts.activities.PeopleActivity##com.android.dialer|" +
                        "com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|" +
                        "com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM").split("\\|");
        // Only component keys are added for contacts. A bare "com.android.contacts" lookup
        // therefore keeps the "phone" value set above.
        for (String s : contacts) {
            appCategories.put(s, "contacts");
        }
        // messaging
        String[] messaging = ("com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|" +
                "com.android.mms.ui.MmsTabActivity##com.android.mms|" +
                "com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|" +
                "com.android.mms.ui.ConversationList##com.android.mms|" +
                "com.android.mms.ui.ConversationList##com.android.dialer|" +
                "com.android.mms.ui.BootActivity##com.android.mms|" +
                "com.android.contacts.activities.MessageActivity##com.lewa.PIM|" +
                "com.android.mms.ui.ConversationComposer##com.android.mms").split("\\|");
        for (String s : messaging) {
            appCategories.put(s, "messaging");
        }
        appCategories.put("com.samsung.android.messaging", "messaging");
        appCategories.put("com.android.mms", "messaging");
        appCategories.put("com.android.messaging", "messaging");
        // calculator
        String[] calculator =
                ("com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|" +
                        "com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|" +
                        "com.android.calculator2.Calculator##com.android.calculator2|" +
                        "com.oneplus.calculator.Calculator##com.oneplus.calculator|" +
                        "com.android.bbkcalculator.Calculator##com.android.bbkcalculator|" +
                        "com.android.calculator2.Calculator##com.google.android.calculator").split("\\|");
        for (String s : calculator) {
            appCategories.put(s, "calculator");
        }
        appCategories.put("com.sec.android.app.popupcalculator", "calculator");
        appCategories.put("com.miui.calculator", "calculator");
        appCategories.put("com.android.calculator2", "calculator");
        appCategories.put("com.oneplus.calculator", "calculator");
        appCategories.put("com.android.bbkcalculator", "calculator");
        appCategories.put("com.google.android.calculator", "calculator");
        // camera
        String[] camera = ("com.sec.android.app.camera.Camera##com.sec.android.app.camera|" +
                "com.android.camera.Camera##com.android.camera|" +
                "com.android.camera.CameraLauncher##com.cyngn.cameranext|" +
                "com.oneplus.camera.OPCameraActivity##com.oneplus.camera|" +
                "com.huawei.camera##com.huawei.camera|" +
                "com.android.camera.CameraLauncher##com.android.gallery3d|" +
                "com.android.camera.CameraActivity##com.android.camera|" +
                "com.android.camera.CameraLauncher##com.lewa.gallery3d|" +
                "com.oppo.camera.Camera##com.oppo.camera|" +
                "com.motorola.camera.Camera##com.motorola.camera").split("\\|");
        for (String s : camera) {
            appCategories.put(s, "camera");
        }
        appCategories.put("com.sec.android.app.camera", "camera");
        appCategories.put("com.android.camera", "camera");
        appCategories.put("com.cyngn.cameranext", "camera");
        appCategories.put("com.oneplus.camera", "camera");
        appCategories.put("com.huawei.camera", "camera");
        // com.android.gallery3d is put here as "camera", but the gallery block below puts the same
        // key again. Because that block runs later, the bare package finally maps to "gallery",
        // while its CameraLauncher component key stays "camera".
        appCategories.put("com.android.gallery3d", "camera");
        appCategories.put("com.lewa.gallery3d", "camera");
        appCategories.put("com.motorola.camera", "camera");
        // calendar
        String[] calendar =
                ("com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                        "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.google.android.calendar|" +
                        "com.android.calendar.AllInOneActivity##com.android.calendar|" + "com.bbk.calendar.Launcher##com.bbk.calendar")
                        .split("\\|");
        for (String s : calendar) {
            appCategories.put(s, "calendar");
        }
        appCategories.put("com.samsung.android.calendar", "calendar");
        appCategories.put("com.android.calendar", "calendar");
        appCategories.put("com.boxer.calendar", "calendar");
        appCategories.put("com.google.android.calendar", "calendar");
        appCategories.put("com.bbk.calendar", "calendar");
        // clock
        String[] clock = ("com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|" +
                "com.android.deskclock.DeskClockTabActivity##com.android.deskclock|" +
                "com.android.deskclock.DeskClock##com.android.deskclock|" +
                "com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|" +
                "com.android.deskclock.AlarmsMainActivity##com.android.deskclock|" +
                "com.android.BBKClock.Timer##com.android.BBKClock|" +
                "com.android.deskclock.DeskClockMainActivity##com.android.deskclock|" +
                "com.android.deskclock.DeskClock##com.google.android.deskclock").split("\\|");
        for (String s : clock) {
            appCategories.put(s, "clock");
        }
        appCategories.put("com.sec.android.app.clockpackage", "clock");
        appCategories.put("com.android.deskclock", "clock");
        appCategories.put("com.oneplus.deskclock", "clock");
        appCategories.put("com.android.BBKClock", "clock");
        appCategories.put("com.google.android.deskclock", "clock");
        // music
        String[] music = ("com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|" +
                "com.miui.player.ui.MusicBrowserActivity##com.miui.player|" +
                "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|" +
                "net.oneplus.music.activity.Launcher##net.oneplus.music|" +
                "com.android.mediacenter.PageActivity##com.android.mediacenter|" +
                "com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|" +
                "com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|" +
                "com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio")
                .split("\\|");
        // The music list contains one component string twice. The map stores it once, so the
        // repeat has no effect.
        for (String s : music) {
            appCategories.put(s, "music");
        }
        appCategories.put("com.google.android.music", "music");
        appCategories.put("com.miui.player", "music");
        appCategories.put("net.oneplus.music", "music");
        appCategories.put("com.android.mediacenter", "music");
        appCategories.put("com.android.bbkmusic", "music");
        appCategories.put("com.lewa.player", "music");
        appCategories.put("com.sec.android.mimage.sstudio", "music");
        // gallery
        String[] gallery = ("com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|" +
                "com.miui.gallery.activity.HomePageActivity##com.miui.gallery|" +
                "com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|" +
                "com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|" +
                "com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|" +
                "com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|" +
                "com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|" +
                "com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|" +
                "com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2").split("\\|");
        for (String s : gallery) {
            appCategories.put(s, "gallery");
        }
        appCategories.put("com.sec.android.gallery3d", "gallery");
        appCategories.put("com.miui.gallery", "gallery");
        appCategories.put("com.cyngn.gallerynext", "gallery");
        appCategories.put("com.oneplus.gallery", "gallery");
        // This overwrites the "camera" value given to the same package earlier, so a bare package
        // lookup for it returns "gallery".
        appCategories.put("com.android.gallery3d", "gallery");
        appCategories.put("com.vivo.gallery", "gallery");
        appCategories.put("com.lewa.gallery3d", "gallery");
        appCategories.put("com.motorola.MotGallery2", "gallery");
        // settings
        String[] settings = ("com.android.settings.Settings##com.android.settings|" +
                "com.android.settings.MainSettings##com.android.settings|" +
                "com.android.settings.SettingsActivity##com.android.settings|" +
                "com.android.settings.LewaSettings##com.android.settings|" +
                "com.android.settings.GridSettings##com.android.settings").split("\\|");
        for (String s : settings) {
            appCategories.put(s, "settings");
        }
        appCategories.put("com.android.settings", "settings");
        // mail
        String[] mail = ("com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|" +
                "com.android.email.activity.Welcome##com.android.email|" +
                "com.boxer.email.activity.Welcome##com.boxer.email|" +
                "com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|" +
                "com.vivo.email.activity.Welcome##com.vivo.email").split("\\|");
        for (String s : mail) {
            appCategories.put(s, "mail");
        }
        appCategories.put("com.samsung.android.email.provider", "mail");
        appCategories.put("com.android.email", "mail");
        appCategories.put("com.boxer.email", "mail");
        appCategories.put("com.google.android.gm", "mail");
        appCategories.put("com.vivo.email", "mail");
        // browser
        String[] browser =
                ("com.android.browser.BrowserActivity##com.android.browser|" +
                        "com.android.browser.BrowserLauncher##com.cyngn.browser|" + "com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|" +
                        "com.google.android.apps.chrome.Main##com.android.browser|" + "com.vivo.browser.BrowserActivity##com.vivo.browser").split("\\|");
        for (String s : browser) {
            appCategories.put(s, "browser");
        }
        appCategories.put("com.android.browser", "browser");
        appCategories.put("com.cyngn.browser", "browser");
        appCategories.put("com.vivo.browser", "browser");
        // file_manager
        String[] fileManager =
                ("com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|" +
                        "com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|" + "com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|" +
                        "com.android.documentsui.LauncherActivity##com.android.documentsui|" + "com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|" +
                        "com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|" + "com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|" +
                        "com.android.filemanager.FileManagerActivity##com.android.filemanager|" + "com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|" +
                        "com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|" +
                        "com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles").split("\\|");
        for (String s : fileManager) {
            appCategories.put(s, "file_manager");
        }
        appCategories.put("com.sec.android.app.myfiles", "file_manager");
        appCategories.put("com.android.fileexplorer", "file_manager");
        appCategories.put("com.cyanogenmod.filemanager", "file_manager");
        appCategories.put("com.android.documentsui", "file_manager");
        appCategories.put("com.oneplus.filemanager", "file_manager");
        appCategories.put("com.huawei.hidisk", "file_manager");
        appCategories.put("com.mediatek.filemanager", "file_manager");
        appCategories.put("com.android.filemanager", "file_manager");
        appCategories.put("com.lewa.filemanager", "file_manager");
        appCategories.put("com.nimblesoft.filemanager", "file_manager");
        // downloads
        String[] downloads =
                ("com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|" +
                        "com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui").split("\\|");
        for (String s : downloads) {
            appCategories.put(s, "downloads");
        }
        appCategories.put("com.android.providers.downloads.ui", "downloads");
        appCategories.put("com.lewa.providers.downloads.ui", "downloads");
        appCategories.put("com_uc_browser_en", "uc_browser");
        appCategories.put("com_ucmobile_intl", "uc_browser");
    }

    /**
     * context must already be set, as onCreate does before calling this, because AppUtils.initAds
     * receives the static context. MobileAds.initialize gets the ads app id from resources.
     */
    private void showAds() {
        preferences.edit().putBoolean("SHOW_ADDS", true).apply();
        if (preferences.getBoolean("SHOW_ADDS", false)) {
            MobileAds.initialize(this, getString(R.string.ads_app_id));
            AppUtils.initAds(context);
        }
    }

    /**
     * The builder is opened, read and closed in that order. getItems runs between open and close,
     * and its result is kept in the static appSlots after the builder is closed.
     */
    private void loadAppSlots() {
        final AppListBuilder appListBuilder = new AppListBuilder(context);
        appListBuilder.open();
        appSlots = appListBuilder.getItems();
        appListBuilder.close();
    }

    /**
     * The wallpaper overlay starts hidden, and clicks on it go to HideFirstOverlayListener.
     * onBackPressed uses its visibility to decide which layer Back closes.
     */
    private void setupLauncherDialog() {
        AppState.wallpaperOverlay =
                findViewById(R.id.launcherActivityDialogLayout);
        AppState.wallpaperOverlay.setOnClickListener(new HideFirstOverlayListener(this));
        AppState.wallpaperOverlay.setVisibility(View.GONE);
    }

    /**
     * The menu overlay also starts hidden. onBackPressed closes it before the wallpaper overlay
     * when both are visible.
     */
    private void setupSettingsDialog() {
        AppState.menuOverlay = findViewById(R.id.settingsDialogLayout);
        AppState.menuOverlay.setOnClickListener(new HideSecondOverlayListener(this));
        AppState.menuOverlay.setVisibility(View.GONE);
    }

    /**
     * A Handler built here posts to the current thread's looper. LauncherRecreateTask therefore
     * runs after onResume, which calls this method, has returned, rather than inside it.
     */
    private void restartAfterLanguageChange() {
        new Handler().postDelayed(new LauncherRecreateTask(this), 1);
    }

    /**
     * super is never called, so Back never closes the launcher. The music bottom bar is restored
     * on every press. After that, the songs panel closes first. If it is not shown, the menu
     * overlay closes before the wallpaper overlay, as it sits above it. Otherwise the pager
     * returns to page 1.
     */
    @Override
    public void onBackPressed() {
        // The bottom bar is re-shown before the branches below, so every Back press restores it
        // whichever layer then closes.
        if (MusicFragment.bottomBar != null && MusicFragment.bottomBar.getVisibility() == View.GONE) {
            MusicFragment.bottomBar.setVisibility(View.VISIBLE);
        }
        if (allSongsPanel != null && allSongsPanel.getVisibility() == View.VISIBLE) {
            allSongsPanel.setVisibility(View.GONE);
        } else if (AppState.wallpaperOverlay != null && AppState.wallpaperOverlay.getVisibility() == View.VISIBLE) {
            if (AppState.menuOverlay != null && AppState.menuOverlay.getVisibility() == View.VISIBLE) {
                AppState.menuOverlay.setVisibility(View.GONE);
            } else {
                AppState.wallpaperOverlay.setVisibility(View.GONE);
            }
        } else if (pager != null) {
            // Page 1 is the dashboard, per MainPagerAdapter, so Back on the music or third page
            // returns there.
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // AppState.songCompletedKey is stored as true by playTrack and startTrack, so after any
        // track has been loaded a finished song advances the index. Otherwise the else branch
        // reloads the current track at the saved position.
        if (preferences.getBoolean(AppState.songCompletedKey, false)) {
            // check for more tracks
            currentIndex++;
            // Example with 10 tracks: finishing index 3 gives 4, which is below 10, so track 4
            // starts from 0 with startTrack. Finishing index 9 gives 10, so the else branch wraps
            // to 0.
            if (currentIndex < tracks.size()) {
                playbackPosition = 0;
                preferences.edit().putInt(AppState.songIndexKey, currentIndex).apply();
                startTrack(currentIndex, tracks);
            } else {
                // After the last track the list wraps to index 0. playTrack then leaves that track
                // prepared but paused at position 0 instead of continuing playback.
                currentIndex = 0;
                playbackPosition = 0;
                progressBar.setProgress(0);
                playButton.setImageResource(R.drawable.pause_white);
                playTrack(currentIndex, tracks);
                preferences.edit().putInt(AppState.songIndexKey, currentIndex).apply();
            }
        } else {
            // This branch runs only while the player is idle. It reloads the current index at the
            // saved seek position and leaves it paused, and an index outside the list is skipped.
            if (!Launcher.player.isPlaying()) {
                playbackPosition = preferences.getInt(AppState.seekTimerKey, 0);
                if (currentIndex < tracks.size()) {
                    preferences.edit().putInt(AppState.songIndexKey, currentIndex).apply();
                    playTrack(currentIndex, tracks);
                }
            }
        }
    }

    /**
     * seekbar_layout is inflated with a null parent, and the lint warning about that is suppressed
     * here.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        // The statics are set before applySettings, showAds and loadAppSlots run, because those
        // read context, activity and preferences.
        context = this;
        activity = this;
        preferences = context.getSharedPreferences("com.cyroza.hitechlauncher",
                Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080-pixel-wide screen gives cellSize 1080 / 60 = 18 and sideMargin 1080 / 36
        // = 30. Both use integer division, so fractions are dropped.
        cellSize = screenWidth / 60;
        sideMargin = screenWidth / 36;
        // The usable height excludes the status bar height reported by AppUtils.
        screenHeight = getResources().getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight(context);

        // Settings are applied before the layout below is populated, and onResume applies them
        // again on each return to the launcher.
        AppUtils.applySettings(activity, preferences);
        showAds();
        loadAppSlots();
        // initialization
        if (preferences.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) ||
                AppUtils.getVersionCode(this) >
                        preferences.getInt("APP_STORE_VERSION_CODE", 1)) {
            // This block runs on a first launch, and again after an update: for example, a stored
            // version code of 5 with version 6 installed reruns it. It resets the ads counter to
            // -5 and the rater to running index 1 and target 9, then stores the new version code.
            preferences.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            // initialize starting ads count value
            preferences.edit().putInt("ADS_COUNT_VALUE_KEY", -5).apply();
            // rater
            preferences.edit().putBoolean("IS_RATING_DONE", false).apply();
            preferences.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            preferences.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            // current version code
            preferences.edit().putInt("APP_STORE_VERSION_CODE",
                    AppUtils.getVersionCode(this)).apply();
            // AppState.flagInitializedKey is set true once this block has run.
            preferences.edit().putBoolean(AppState.flagInitializedKey,
                    true).apply();
            // current theme color, kept when an update finds one chosen
            if (!preferences.contains("THEME_COLOR")) {
                preferences.edit().putString("THEME_COLOR", "00FF00").apply();
            }
        }
        // The default here matches the value written above, so themeColor is the same hex string
        // whether or not the block ran.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        // The font is loaded from the app's assets once per onCreate and shared through the static
        // digitalFont.
        digitalFont = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }


        // music
        tracks = new ArrayList<>();
        // The saved index and seek position restore the last song. The seek position is read with
        // getInt, matching the int cast in savePlaybackPosition.
        currentIndex = preferences.getInt(AppState.songIndexKey, 0);
        playbackPosition = preferences.getInt(AppState.seekTimerKey, 0);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
        }
        final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout;
        if (li != null) {
            layout = li.inflate(R.layout.seekbar_layout, null);
        } else {
            layout = null;
        }
        // The seek bar comes from a detached inflated layout, not from the activity's own view
        // tree. It is given weight 1 so it can share a horizontal LinearLayout once another view
        // adds it.
        progressBar = layout != null ? layout.findViewById(R.id.songProgressBar) : null;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        progressBar.setLayoutParams(lp);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setProgress(0);
        // The seek bar runs from 0 to 100. AppUtils.progressToTimer turns that value into a
        // millisecond position in onStopTrackingTouch.
        progressBar.setMax(100);


        pager = findViewById(R.id.pager);
        RelativeLayout.LayoutParams pagerLp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(pagerLp);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The pager opens on page 1, the dashboard, so the music page sits to its left and the
        // third page to its right.
        pager.setCurrentItem(1);

        // show wallpaper preference
        wallPaper = findViewById(R.id.baseLayout);
        // The default wallpaper index is 10 when none has been chosen. The view receives the theme
        // colour along with it.
        int wallpaperRes = preferences.getInt(AppState.selectedWallpaperKey,
                10);
        wallPaper.applyWallpaper(wallpaperRes, themeColor);

        // Package additions and full removals carry "package:NAME" data, so the filter needs the
        // "package" scheme; connectivity changes carry no data and no longer match it.
        packageReceiver = new AppListener();
        IntentFilter packageFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageFilter.addDataScheme("package");
        // AppState.packageReceiverRegistered records that packageReceiver is registered.
        // onDestroy unregisters only while it is true and then clears it, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
        if (packageReceiver != null) {
            context.registerReceiver(packageReceiver, packageFilter);
            AppState.packageReceiverRegistered = true;
        }
        // The overlays are set up after setContentView, since both findViewById calls need the
        // inflated layout.
        setupLauncherDialog();
        setupSettingsDialog();
        AppUtils.setupActivity(activity);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppState.packageReceiverRegistered) {
            context.unregisterReceiver(packageReceiver);
            AppState.packageReceiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the activity transition when the launcher is
        // paused.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Request code 23 is the one onStopTrackingTouch passes to requestPermissions. Other codes
        // are ignored.
        switch (requestCode) {
            case 23: {
                // permissions and grantResults are parallel arrays, so index i pairs each
                // permission with its own result.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    switch (permission) {
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            // Once storage access is granted, the song list is reloaded. When it
                            // is denied, the list and letter index are hidden and the empty text
                            // is shown, but only if all three views exist.
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                progressBar.setProgress(0);
                                new LoadSongsTask().execute();
                            } else {
                                progressBar.setProgress(0);
                                if (emptyText != null && letterIndexView != null && trackList != null) {
                                    trackList.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                    letterIndexView.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case Manifest.permission.READ_CALENDAR:
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                // This is the same "|"-separated calendar candidate list as the
                                // calendar block of appCategories, handed to AppUtils.launchApp
                                // once the calendar permission is granted.
                                AppUtils.launchApp(context,
                                        "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|" +
                                                "com.android.calendar.homepage.AllInOneActivity##com.android.calendar|" +
                                                "com.android.calendar.AllInOneActivity##com.boxer.calendar|" +
                                                "com.android.calendar.AllInOneActivity##com.google.android.calendar|" +
                                                "com.android.calendar.AllInOneActivity##com.android.calendar|" +
                                                "com.bbk.calendar.Launcher##com.bbk.calendar");
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings, state and theme colour are reapplied on every resume, so changes made in other
        // screens show up when the user returns.
        AppUtils.applySettings(activity, preferences);
        AppUtils.refreshState(context);
        AppUtils.applyThemeColor(context, themeColor);
        // Each flag below is cleared before its action runs, so one setting of a flag triggers at
        // most one recreate, reload or restart.
        if (AppState.wallpaperDismissed) {
            AppState.wallpaperDismissed = false;
            activity.recreate();
        }
        // The installed-app list is rebuilt only when this flag has been set, rather than on every
        // resume.
        if (preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            PackageChangeHandler.reloadApps(context, preferences);
        }
        if (preferences.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            restartAfterLanguageChange();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new observer is built on each start and stopped in onStop, so watching lasts only
        // while the activity is visible. Its events go to a PagerSwitchListener bound to this
        // activity.
        playbackObserver = new PlaybackObserver(this);
        playbackObserver.setListener(new PagerSwitchListener(this));
        playbackObserver.startWatching();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the user drags, posted progressUpdater runs are removed, so only the user moves
        // the bar. With no tracks there is nothing to remove.
        if (tracks.size() > 0) {
            progressHandler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with startWatching in onStart. playbackObserver is replaced on the next
        // onStart.
        playbackObserver.stopWatching();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // From Android 6.0 on, storage access is checked at runtime. Without it, the drag ends
        // with a permission request whose result reloads the songs in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // request storage permission
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        23);

                if (tracks.size() > 0) {
                    progressHandler.removeCallbacks(progressUpdater);
                }
            } else {
                if (tracks.size() > 0) {
                    progressHandler.removeCallbacks(progressUpdater);
                    // The seek-bar value is converted into milliseconds of the current track and
                    // the player seeks there. The elapsed label, the seekBarTouched flag and the
                    // progress updater are then refreshed from that position.
                    int totalDuration = player.getDuration();
                    int updatedPosition =
                            AppUtils.progressToTimer(seekBar.getProgress(), totalDuration);
                    player.seekTo(updatedPosition);
                    elapsedText.setText(AppUtils.formatTime(updatedPosition));
                    preferences.edit().putBoolean(AppState.seekBarTouchedKey, true).apply();
                    if (tracks.size() > 0) {
                        updateProgress(player);
                    }
                }
            }
        } else {
            // Below Android 6.0 no runtime check is made, and the same seek steps run directly.
            progressHandler.removeCallbacks(progressUpdater);
            int totalDuration = player.getDuration();
            int updatedPosition =
                    AppUtils.progressToTimer(seekBar.getProgress(), totalDuration);
            player.seekTo(updatedPosition);
            elapsedText.setText(AppUtils.formatTime(updatedPosition));
            player.seekTo(updatedPosition);
            preferences.edit().putBoolean(AppState.seekBarTouchedKey, true).apply();
            if (tracks.size() > 0) {
                updateProgress(player);
            }

        }
    }

    /**
     * progressUpdater runs at once on the calling thread instead of being posted. A null player
     * skips it.
     */
    public static void updateProgress(final MediaPlayer mp) {
        if (mp != null) {
            progressUpdater.run();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * This refreshes the music page from tracks[index]: title, artist, album art, and a play or
     * pause icon matching the player's current state. It also saves the title and artist under the
     * temp keys. An IllegalArgumentException is logged and ends the refresh early.
     */
    private static void showTrackInfo(final int index, final ArrayList<Track> tracks) {
        try {
            titleText.setText(tracks.get(index).getTitle());
            artistText.setText(tracks.get(index).getArtist());
            preferences.edit().putString(AppState.tempSongNameKey, tracks.get(index).getTitle()).apply();
            preferences.edit().putString(AppState.tempArtistNameKey, tracks.get(index).getArtist()).apply();
            long currentAlbumId = Launcher.tracks.get(index).getAlbumId();
            loadAlbumArt(currentAlbumId);
            if (player != null && player.isPlaying()) {
                playButton.setImageResource(R.drawable.pause_white);
            } else {
                playButton.setImageResource(R.drawable.play);
            }
            // The bar is reset to 0 of 100 before updateProgress, so a newly shown track starts
            // from an empty bar.
            progressBar.setProgress(0);
            progressBar.setMax(100);
            updateProgress(player);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Album art is read from the MediaStore albumart content URI with albumId appended as its last
     * path segment. A missing file, a stream error or an undecodable image each falls back to the
     * music_node1 drawable.
     */
    private static void loadAlbumArt(long albumId) {
        try {
            Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
            Uri albumArtUri = ContentUris.withAppendedId(artworkUri, albumId);
            InputStream in = context.getContentResolver().openInputStream(albumArtUri);
            final Bitmap albumArtBmap = BitmapFactory.decodeStream(in);
            in.close();
            // BitmapFactory.decodeStream returns null when the data is not an image, which takes
            // the same fallback as an exception.
            if (albumArtBmap != null) {
                albumArtDrawable = new AlbumArtDrawable(albumArtBmap);
                albumArtView.setImageDrawable(albumArtDrawable);
            } else {
                albumArtView.setImageResource(R.drawable.music_node1);
            }
        } catch (final Exception e) {
            albumArtView.setImageResource(R.drawable.music_node1);
        }
    }

    /**
     * The position is saved before pausing. playTrack and the else branch of onCompletion read it
     * back through seekTimerKey.
     */
    public static void savePlaybackPosition() {
        preferences.edit().putInt(AppState.seekTimerKey, (int) playbackPosition).apply();
        player.pause();
    }

    // Prepares the track at the saved position and leaves it paused.
    public static void playTrack(int index, final ArrayList<Track> tracks) {
        try {
            // A track with no path falls back to index 0 at position 0. The rest of the method
            // then uses that index for labels and saved values.
            String dataPath = tracks.get(index).getPath();
            if (dataPath == null) {
                index = 0;
                playbackPosition = 0;
                dataPath = tracks.get(index).getPath();
            }
            // reset, setDataSource and prepare must run in this order on a MediaPlayer. Calling
            // start, seekTo and pause leaves the track loaded at the saved position without sound
            // continuing.
            player.reset();
            player.setDataSource(dataPath);
            player.prepare();
            // Start playing song
            player.start();
            player.seekTo((int) playbackPosition);
            player.pause();
            try {
                long trackAlbumId = Launcher.tracks.get(index).getAlbumId();
                loadAlbumArt(trackAlbumId);
            } catch (final Exception e) {
                albumArtView.setImageResource(R.drawable.music_node1);
            }
            playButton.setImageResource(R.drawable.play);
            titleText.setText(tracks.get(index).getTitle());
            artistText.setText(tracks.get(index).getArtist());
            preferences.edit().putString(AppState.tempSongNameKey, tracks.get(index).getTitle()).apply();
            preferences.edit().putString(AppState.tempArtistNameKey, tracks.get(index).getArtist()).apply();
            preferences.edit().putInt(AppState.songIndexKey, index).apply();
            // Setting songCompletedKey here is what makes onCompletion advance to the next track
            // instead of reloading this one.
            preferences.edit().putBoolean(AppState.songCompletedKey, true).apply();
        } catch (final IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This plays tracks[index] from playbackPosition and keeps it playing, unlike playTrack.
     * Callers reset playbackPosition to 0 first when a track should start from the beginning, as
     * onCompletion does.
     */
    public static void startTrack(final int index, final ArrayList<Track> tracks) {
        try {
            player.reset();
            player.setDataSource(tracks.get(index).getPath());
            player.prepare();
            // Start playing song
            player.start();
            player.seekTo((int) playbackPosition);
            long trackAlbumId = Launcher.tracks.get(index).getAlbumId();
            loadAlbumArt(trackAlbumId);
            if (titleText != null) {
                titleText.setText(tracks.get(index).getTitle());
            }
            if (titleText != null) {
                artistText.setText(tracks.get(index).getArtist());
            }
            preferences.edit().putString(AppState.tempSongNameKey, tracks.get(index).getTitle()).apply();
            preferences.edit().putString(AppState.tempArtistNameKey, tracks.get(index).getArtist()).apply();
            preferences.edit().putInt(AppState.songIndexKey, index).apply();
            // The title, artist and index are saved as in playTrack, and songCompletedKey is set
            // so the next completion advances again.
            preferences.edit().putBoolean(AppState.songCompletedKey, true).apply();
        } catch (final IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    static {
        // The position defaults are replaced by the saved values in onCreate. The handler and
        // updater are created here, once per class load.
        currentIndex = 0;
        playbackPosition = 0;

        progressHandler = new Handler();
        progressUpdater = new PlaybackProgressTask();
    }

    /**
     * doInBackground collects the songs in its own list; onPostExecute puts them in tracks on the
     * main thread, so the list and the player keep reading the old songs while the task runs.
     * Without WRITE_EXTERNAL_STORAGE the query is skipped, the list ends empty, and the empty text
     * is shown.
     */
    public static class LoadSongsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Rows are collected here on the background thread and copied into the shared tracks list
         * only in onPostExecute.
         */
        final ArrayList<Track> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            final ContentResolver contentResolver = context.getContentResolver();

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // The whole external audio table is queried, sorted by title ascending, which is
                // also the order the list and letter index show.
                Cursor cursor =
                        contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                                null, null, MediaStore.Audio.Media.TITLE + " ASC");

                if (cursor != null && cursor.moveToFirst()) {

                    // Column indexes are looked up once before the loop, so each row read uses the
                    // same positions.
                    int titleColumn = cursor.getColumnIndex
                            (MediaStore.Audio.Media.TITLE);
                    int idColumn = cursor.getColumnIndex
                            (MediaStore.Audio.Media._ID);
                    int artistColumn = cursor.getColumnIndex
                            (MediaStore.Audio.Media.ARTIST);
                    int durationColumn = cursor.getColumnIndex
                            (MediaStore.Audio.Media.DURATION);
                    int pathColumn = cursor.getColumnIndex
                            (MediaStore.Audio.Media.DATA);
                    int albumColumn =
                            cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                    int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                    int albumKeyColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_KEY);
                    do {
                        long thisId = cursor.getLong(idColumn);
                        String thisTitle = cursor.getString(titleColumn);
                        String thisArtist = cursor.getString(artistColumn);
                        String thisDuration = cursor.getString(durationColumn);
                        String path = cursor.getString(pathColumn);
                        String album = cursor.getString(albumColumn);
                        long albumId = cursor.getLong(albumIdColumn);
                        String albumKey = cursor.getString(albumKeyColumn);
                        String firstChar;
                        // Example: "apple" gives "A" and "x" gives "X"; a null or empty title
                        // falls back to "Z".
                        if (thisTitle != null && thisTitle.length() >= 2) {
                            firstChar = thisTitle.substring(0, 1).toUpperCase();
                        } else if (thisTitle != null && thisTitle.length() == 1) {
                            firstChar = thisTitle.toUpperCase();
                        } else {
                            firstChar = "Z";
                        }

                        Track track = new Track();
                        track.setId(thisId);
                        track.setAlbumId(albumId);
                        track.setTitle(thisTitle);
                        track.setArtist(thisArtist);
                        track.setDuration(thisDuration);
                        track.setPath(path);
                        track.setAlbum(album);
                        // Only A to Z become a sort letter; anything else files under "#".
                        // Example: "9 Lives" gives "9", which fails the match and becomes "#", and
                        // "Ärger" gives "Ä", which also becomes "#".
                        if (firstChar.matches("[A-Z]")) {
                            track.setSortLetter(firstChar.toUpperCase());
                        } else {
                            track.setSortLetter("#");
                        }

                        loaded.add(track);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list object is kept and only its contents are swapped, so any other holder of
            // the tracks reference sees the new songs.
            tracks.clear();
            tracks.addAll(loaded);
            if (trackList != null) {
                trackList.setVisibility(View.VISIBLE);
            }
            if (tracks.size() > 0 && trackList != null) {
                emptyText.setVisibility(View.GONE);
                trackList.setVisibility(View.VISIBLE);
                letterIndexView.setVisibility(View.VISIBLE);
                trackAdapter = new TrackListAdapter(tracks, context);
                trackList.setAdapter(trackAdapter);
                // A saved index past the new list's end resets to 0. Example: index 12 with 8
                // songs loaded shows song 0 and saves 0.
                if (currentIndex < tracks.size()) {
                    Launcher.showTrackInfo(currentIndex, tracks);
                    preferences.edit().putInt(AppState.songIndexKey, currentIndex).apply();
                    long currentAlbumId = Launcher.tracks.get(currentIndex).getAlbumId();
                    Launcher.loadAlbumArt(currentAlbumId);
                } else {
                    currentIndex = 0;
                    Launcher.showTrackInfo(currentIndex, tracks);
                    preferences.edit().putInt(AppState.songIndexKey, currentIndex).apply();
                    long currentAlbumId = Launcher.tracks.get(currentIndex).getAlbumId();
                    Launcher.loadAlbumArt(currentAlbumId);
                }
            } else if (emptyText != null && letterIndexView != null && trackList != null) {
                trackList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                letterIndexView.setVisibility(View.GONE);
            }
            if (trackList != null) {
                // The click and letter-index listeners receive this task instance and are attached
                // after every load, even when no songs were found.
                trackList.setOnItemClickListener(new SongItemClickListener(this));
            }
            if (trackList != null && letterIndexView != null) {
                letterIndexView.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
            }

        }
    }

    /**
     * Three pages: 0 is the music page, 1 the dashboard and 2 PackageChangeHandler. Any other
     * index also gets PackageChangeHandler. The count of 3 in getCount() matches the three cases in getItem.
     */
    public static class MainPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Fragments are created by the given FragmentManager. FragmentStatePagerAdapter keeps
         * saved state for pages that have scrolled away.
         */
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
                case 0:
                    return MusicFragment.newInstance(index);
                case 1:
                    return DashboardFragment.newInstance(index);
                case 2:
                    return PackageChangeHandler.newInstance(index);
                default:
                    break;
            }
            return PackageChangeHandler.newInstance(index);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all
            // three fragments instead of reusing them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}

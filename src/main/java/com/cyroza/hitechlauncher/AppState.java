package com.cyroza.hitechlauncher;

import android.view.View;
import android.widget.RelativeLayout;

/*
 * Global app state shared across activities: runtime flags, layout sizes,
 * overlay views, weather defaults and preference keys.
 * Fields are static so any activity can access them directly.
 */

public class AppState {

    // Grid unit: 1/30 of the screen width

    public static final int gridUnit = Launcher.screenWidth / 30;

    // Runtime state flags (not persisted)

    // Set when a wallpaper has been chosen in BackGroundWallpaper or an app bound in
    // BindAppActivity; Launcher.onResume then recreates the launcher
    public static boolean wallpaperDismissed = false;

    static boolean packageReceiverRegistered = false;

    public static boolean isLoaded = false;

    // Static Layout Dimensions

    // 1/20 of the screen width
    public static final int smallIconSize = Launcher.screenWidth / 20;

    // 1/16 of the screen width
    public static final int largeIconSize = Launcher.screenWidth / 16;


    // Overlay views and the currently selected view, shared across activities

    // Overlay whose first child holds the app long-press menu
    public static RelativeLayout wallpaperOverlay;

    /**
     * HideSecondOverlayListener hides this without a null check, so it must be set before that
     * listener can fire.
     */
    public static RelativeLayout menuOverlay;

    public static RelativeLayout hintOverlay;

    // The most recently clicked or long-pressed app icon
    public static View selectedView;


    // Weather API Key

    public static String weatherApiKey = "YOUR_WEATHER_API_KEY";


    // Default weather values

    public static String defaultCity      = "New York";
    public static String defaultCondition = "Clear";
    public static String defaultTempUnit  = "C";
    public static int    defaultCurrentTemp = 7;
    public static int    defaultMinTemp   = 5;

    public static int refreshMinutes    = 10;

    // Default saved date/time value
    public static String defaultSavedDate = "01-01-2019 10:10:40 AM";

    /**
     * These are SharedPreferences key names. Changing a string makes values saved under the old
     * key unreadable.
     */
    public static String tempCityKey             = "TEMP_CITY";             // Current city name
    public static String tempConditionKey        = "TEMP_CONDITION";        // Current weather condition
    public static String tempUnitKey             = "TEMP_UNIT";             // Temperature unit symbol
    public static String tempCurrentKey          = "TEMP_CURRENT";           // Current temperature value
    public static String tempMinKey              = "TEMP_MIN";               // Minimum temperature value
    public static String tempMaxKey              = "TEMP_MAX";               // Maximum temperature value
    public static String tempRefreshTimeKey      = "TEMP_LAST_REFRESH_TIME";              // Last refresh time
    public static String tempNetworkCallTimeKey  = "TEMP_LAST_NETW_CALL_TIME";              // Last network call time
    public static String weatherChangedKey       = "IS_WEATHER_CHANGED";           // Flag: weather changed
    public static String songCompletedKey        = "IS_PLAY_SONG_COMPLETED";     // Flag: song finished playing
    public static String tempSongNameKey         = "TEMP_SONG_NAME";                        // Name of the current track
    public static String tempArtistNameKey       = "TEMP_ARTIST_NAME";                      // Artist of the current track
    /**
     * The stored key is "SAVED_DATE1", not the field name. Saved data depends on this exact
     * string.
     */
    public static String savedDateKey            = "SAVED_DATE1";              // Saved date
    public static String animationStatusKey      = "ANIMATION_STATUS";            // Animation status
    /**
     * PlaybackProgressTask writes the progress bar value here every 100 ms while a track plays.
     */
    public static String seekTimerKey            = "SEEK_TIMER";                  // Saved progress of the music seek bar
    /**
     * SongItemClickListener writes the tapped list index here.
     */
    public static String songIndexKey            = "SONG_INDEX";                  // Saved index of the current song
    /**
     * PlaybackProgressTask reads this with a default of true, so a missing key counts as touched.
     * It then clears the flag to false after reading the position once.
     */
    static String seekBarTouchedKey              = "IS_SEEK_BAR_TOUCHED";              // Flag: seek bar was touched
    static String flagInitializedKey             = "IS_FLAG_INITIALIZED";              // Flag: first start initialised


    // Wallpaper Selection

    // Key used to save/load which wallpaper the user last selected
    public static String selectedWallpaperKey    = "SELECTED_WALLPAPER";


}

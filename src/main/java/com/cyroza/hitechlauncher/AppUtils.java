package com.cyroza.hitechlauncher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.hitechlauncher.dashboard.DashboardFragment;
import com.cyroza.hitechlauncher.dialogs.AppNotFoundLayout;
import com.cyroza.hitechlauncher.dialogs.RateDialog;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the launcher's screens.
 */
public class AppUtils {

    // Date line under the clock, e.g. "05-01-2025".
    public static String getDateText() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    public static String getDayOfMonthText() {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
    }

    public static String getDayOfWeekText() {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date());
    }

    public static String getMonthText() {
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date());
    }

    // The sticky battery broadcast, or null while the system has sent none.
    static Intent getBatteryIntent(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // Charge in percent, from the level and scale of the battery broadcast.
    public static float getBatteryLevel(Context context) {
        Intent battery = getBatteryIntent(context);
        if (battery == null) {
            return 0;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    // True while the device is plugged in (AC, USB or wireless).
    public static boolean isCharging(Context context) {
        Intent battery = getBatteryIntent(context);
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    // The texts below are appended to the status labels, e.g. "Wi-Fi: On".
    static String getStateText(Context context, boolean on) {
        return context.getString(on ? R.string.stateOn : R.string.stateOff);
    }

    public static String getAirplaneModeState(Context context) {
        return getStateText(context, Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }

    public static String getBluetoothState(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return getStateText(context, adapter != null && adapter.isEnabled());
    }

    public static String getWifiState(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return getStateText(context, wifiManager.isWifiEnabled());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // Size in pixels and the digital font Launcher loaded from assets; bold when asked.
    public static void styleText(Context context, int size, TextView textView, boolean bold) {
        applyFont(textView, size, Launcher.digitalFont, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void applyFont(TextView textView, int size, Typeface typeface, int style) {
        textView.setTypeface(typeface, style);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    // The icon of the key's first installed candidate; none when no candidate is installed.
    public static void loadAppIcon(Context context, ImageView imageView, String key) {
        ComponentName component = findInstalledApp(context, key);
        if (component != null) {
            try {
                imageView.setImageDrawable(context.getPackageManager().getActivityIcon(component));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    // The tags AppIconClickListener reads back.
    public static void bindAppInfo(View view, String label, String key, String className) {
        view.setTag(R.string.APP_NAME, label);
        view.setTag(R.string.APP_PACKAGE_NAME, key);
    }

    /**
     * Brings the dashboard's live texts up to date: battery, charging, the three states and the
     * date. Does nothing before the dashboard's view is first built.
     */
    public static void refreshState(Context context) {
        if (DashboardFragment.wifiText == null) {
            return;
        }
        DashboardFragment.batteryPercentText.setText((int) getBatteryLevel(context) + "%");
        DashboardFragment.batteryStatusText.setText(context.getString(isCharging(context) ? R.string.charging : R.string.disCharging));
        DashboardFragment.airplaneText.setText(context.getString(R.string.AirPlaneMode) + getAirplaneModeState(context));
        DashboardFragment.bluetoothText.setText(context.getString(R.string.bluetooth) + getBluetoothState(context));
        DashboardFragment.wifiText.setText(context.getString(R.string.WiFi) + getWifiState(context));
        DashboardFragment.dateText.setText(getDateText());
        DashboardFragment.dateMonthText.setText(getDayOfMonthText());
        DashboardFragment.dateDayText.setText(getDayOfWeekText());
        DashboardFragment.clockSuffixText.setText(getMonthText());
    }

    /**
     * The first candidate of an app key ("activity##package", several joined by "|") whose
     * activity is installed, or null.
     */
    static ComponentName findInstalledApp(Context context, String key) {
        for (String candidate : key.split("\\|")) {
            String[] parts = candidate.split("##");
            ComponentName component = new ComponentName(parts[1], parts[0]);
            try {
                context.getPackageManager().getActivityInfo(component, 0);
                return component;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    /**
     * Starts the first installed candidate of the key. When none is installed, the not-found card
     * is shown in the wallpaper overlay.
     */
    public static void launchApp(Context context, String key) {
        ComponentName component = findInstalledApp(context, key);
        if (component != null) {
            context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            RelativeLayout parentLayout = (RelativeLayout) AppState.wallpaperOverlay.getChildAt(0);
            parentLayout.removeAllViews();
            parentLayout.addView(AppNotFoundLayout.createNotFoundLayout(context, Launcher.screenWidth, key, Launcher.themeColor));
            AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
        }
    }

    // The installed package the key stands for; the key itself when none is installed.
    public static String resolveKey(Context context, String key) {
        ComponentName component = findInstalledApp(context, key);
        return component != null ? component.getPackageName() : key;
    }

    // "mm:ss", or "h:mm:ss" from an hour up.
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // Seek bar progress (0 to 100) to a position in milliseconds.
    public static int progressToTimer(int progress, int totalMs) {
        return (int) ((long) progress * totalMs / 100);
    }

    // The position as 0 to 100 of the player's duration.
    public static int getProgress(long position, MediaPlayer player) {
        return (int) (position * 100.0 / player.getDuration());
    }

    /**
     * Runs at the end of each screen's onCreate. Counts the start for the ads, showing the
     * interstitial every fifth start once one is loaded, and for the rater, showing the rating card
     * in the launcher's overlay once the count reaches its target, until a rating is done.
     */
    public static void setupActivity(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);
        int adsCount = prefs.getInt("ADS_COUNT_VALUE_KEY", -5) + 1;
        if (adsCount >= 0 && Launcher.adView != null && Launcher.adView.isLoaded()) {
            Launcher.adView.show();
            adsCount = -5;
        }
        prefs.edit().putInt("ADS_COUNT_VALUE_KEY", adsCount).apply();
        int runningIndex = prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
        prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex + 1).apply();
        if (runningIndex >= prefs.getInt("APP_RATER_TARGET_INDEX", 9) && !prefs.getBoolean("IS_RATING_DONE", false)
                && AppState.wallpaperOverlay != null) {
            RelativeLayout holder = (RelativeLayout) AppState.wallpaperOverlay.getChildAt(0);
            holder.removeAllViews();
            holder.addView(RateDialog.createRateLayout(Launcher.context, prefs, Launcher.screenWidth, Launcher.themeColor));
            AppState.wallpaperOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restarts the rater's count at runningIndex. Action 3 (the store page was opened) ends the
     * rating prompt; action 1 (remind later) only postpones it.
     */
    public static void recordAction(int runningIndex, int action, SharedPreferences prefs) {
        prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        if (action == 3) {
            prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        }
    }

    // Applies the stored LANGUAGE_CODE, mapped to a locale as LanguageActivity does.
    public static void applySettings(Activity activity, SharedPreferences prefs) {
        String languageCode = prefs.getString("LANGUAGE_CODE", null);
        if (languageCode != null) {
            Locale locale = new Locale(languageCode);
            if (languageCode.equals("zh-rTW")) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else if (languageCode.equals("zh-rCN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration(activity.getResources().getConfiguration());
            config.setLocale(locale);
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }

    public static void initAds(Context context) {
        Launcher.adView = new InterstitialAd(context);
        Launcher.adView.setAdUnitId(context.getResources().getString(R.string.ads_unit_id));
        Launcher.adView.setAdListener(new AdClosedListener());
        Launcher.adView.loadAd();
    }

    // Loads the next interstitial once the shown one is closed.
    public static void handleAdClosed() {
        Launcher.adView.loadAd();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // Draws the launcher's wallpaper in the theme colour.
    public static void applyThemeColor(Context context, String themeColor) {
        Launcher.wallPaper.setColorFilter(Color.parseColor("#" + themeColor), PorterDuff.Mode.SRC_IN);
    }

    // Pattern of TEMP_LAST_REFRESH_TIME and TEMP_LAST_NETW_CALL_TIME, as in AppState.defaultSavedDate
    static final String savedDatePattern = "dd-MM-yyyy hh:mm:ss a";

    // Example: 21 gives 70 (69.8 rounded).
    public static int celsiusToFahrenheit(int celsius) {
        return Math.round(celsius * 9f / 5f) + 32;
    }

    // Short name of the day that lies the given number of days after today, e.g. "Tue".
    public static String getForecastDay(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    // The service gives no forecast, so the coming days are taken to repeat today's low and high.
    public static int getForecastLow(int low) {
        return low;
    }

    public static int getForecastHigh(int high) {
        return high;
    }

    // Fetches the stored city's weather off the main thread, then shows it. The call time is
    // stored at once; a failed call leaves the weather values as they were.
    public static void refreshWeather(Context context) {
        WeatherTask task = new WeatherTask(context);
        task.prefs.edit().putString(AppState.tempNetworkCallTimeKey, new SimpleDateFormat(savedDatePattern, Locale.US).format(new Date())).apply();
        task.execute();
    }

    // The same refresh, once AppState.refreshMinutes have passed since the last network call.
    public static void refreshWeatherIfDue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);
        try {
            Date lastCall = new SimpleDateFormat(savedDatePattern, Locale.US).parse(prefs.getString(AppState.tempNetworkCallTimeKey, AppState.defaultSavedDate));
            if (System.currentTimeMillis() - lastCall.getTime() >= AppState.refreshMinutes * 60000L) {
                refreshWeather(context);
            }
        } catch (ParseException e) {
        }
    }

    static class WeatherTask extends AsyncTask<Void, Void, Boolean> {

        final Context context;
        final SharedPreferences prefs;

        WeatherTask(Context context) {
            this.context = context;
            prefs = context.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String city = prefs.getString(AppState.tempCityKey, AppState.defaultCity);
            try {
                URL url = new URL(context.getString(R.string.weather_service_url)
                        + "?city=" + URLEncoder.encode(city, "UTF-8")
                        + "&key=" + URLEncoder.encode(AppState.weatherApiKey, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                StringBuilder body = new StringBuilder();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return false;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        body.append(line);
                    }
                } finally {
                    connection.disconnect();
                }
                JSONObject weather = new JSONObject(body.toString());
                String condition = weather.getString("condition");
                int current = weather.getInt("temp");
                int min = weather.getInt("min");
                int max = weather.getInt("max");
                prefs.edit()
                        .putString(AppState.tempConditionKey, condition)
                        .putInt(AppState.tempCurrentKey, current)
                        .putInt(AppState.tempMinKey, min)
                        .putInt(AppState.tempMaxKey, max)
                        .putString(AppState.tempRefreshTimeKey, new SimpleDateFormat(savedDatePattern, Locale.US).format(new Date()))
                        .apply();
                return true;
            } catch (IOException | JSONException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean changed) {
            if (changed) {
                DashboardFragment.refreshValues(context, prefs);
            }
        }
    }

}

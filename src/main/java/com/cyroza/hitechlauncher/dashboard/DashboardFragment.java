/*
 * Builds a launcher dashboard screen in code and keeps its views reachable through static fields.
 * onCreateView measures the screen and reads the shared preferences and theme color. It then calls
 * the add* builders, which nest RelativeLayouts, custom shape views and TextViews and place them
 * with setX/setY at fractions of the screen size. Texts, gauges and animations land in public
 * static fields, so the static refreshValues, DashboardRefreshTask and the listeners can update
 * them without a fragment instance, and each new build overwrites them. setUserVisibleHint starts
 * or cancels refreshTask on the shared handler.
 */
package com.cyroza.hitechlauncher.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyroza.hitechlauncher.AppIconClickListener;
import com.cyroza.hitechlauncher.AppState;
import com.cyroza.hitechlauncher.AppUtils;
import com.cyroza.hitechlauncher.Launcher;
import com.cyroza.hitechlauncher.R;
import com.cyroza.hitechlauncher.customviews.DigitalClockView;
import com.cyroza.hitechlauncher.customviews.icons.ShapeIconView;
import com.cyroza.hitechlauncher.customviews.shapes.ShapeBarView;
import com.cyroza.hitechlauncher.customviews.shapes.ShapeLayout;
import com.cyroza.hitechlauncher.customviews.shapes.ShapeTimeView;
import com.cyroza.hitechlauncher.customviews.clocks.CartIconView;
import com.cyroza.hitechlauncher.customviews.clocks.ClockFaceView;
import com.cyroza.hitechlauncher.customviews.clocks.LoadingSpinnerView;
import com.cyroza.hitechlauncher.customviews.clocks.ShadowCircleView;
import com.cyroza.hitechlauncher.customviews.shapes2.ArcSpinnerView;
import com.cyroza.hitechlauncher.customviews.shapes2.CircularProgressView;
import com.cyroza.hitechlauncher.customviews.shapes2.PathFrameView;
import com.cyroza.hitechlauncher.data.AppListItem;

// This class is a Dashboard view of Hi-Tech-Launcher application, which displays
// various widgets like Clock,Weather,Battery etc.
public class DashboardFragment extends Fragment {
    // Value passed in the "val" argument
    int mode;

    /**
     * Set from the container in each onCreateView and used by every builder, by addIconBox text
     * styling and by the static refresh code.
     */
    public static Context context;

    /**
     * Width in pixels taken from the display metrics; most sizes and positions below are integer
     * fractions of it.
     */
    public static int screenWidth;
    /**
     * Display height minus the status bar height, so vertical fractions describe the area below
     * the status bar.
     */
    public static int screenHeight;
    /**
     * Base spacing unit of one sixtieth of the width; for example a 1080 px wide screen gives 1080
     * / 60 = 18 px.
     */
    public static int unitSize;

    /**
     * Shows the AppUtils.getMonthText() result at the right end of the date band under the clock.
     */
    public static TextView clockSuffixText;

    /**
     * Built in addBatteryGauge from AppUtils.isCharging at build time; later changes only appear
     * if other code writes to this static field.
     */
    public static TextView batteryStatusText;
    /**
     * Holds the whole-number battery percentage followed by "%", centered inside the circular
     * battery gauge.
     */
    public static TextView batteryPercentText;


    /**
     * The date line inside the clock block, filled from AppUtils.getDateText() when the view is
     * built.
     */
    public static TextView dateText;
    public static TextView dateDayText;
    public static TextView dateMonthText;

    /**
     * Status lines created in addStatusPanel; each text is a resource label followed by the
     * matching AppUtils state string.
     */
    public static TextView airplaneText;
    public static TextView bluetoothText;
    public static TextView wifiText;
    /**
     * Weather texts created in addWeatherPanel and rewritten by refreshValues, which needs all of
     * them to be non-null.
     */
    public static TextView temperatureText;
    public static TextView conditionText;
    public static TextView locationText;
    public static TextView firstDayText;
    public static TextView secondDayText;
    public static TextView lowTempText;
    public static TextView highTempText;
    public static TextView firstDayRangeText;
    public static TextView secondDayRangeText;
    public static TextView thirdDayText;
    public static TextView thirdDayRangeText;

    /**
     * Six hex digits with no leading '#'. Code prefixes "#" for an opaque color or "#59" / "#33"
     * for a translucent fill, for example "00FF00" gives "#5900FF00", alpha 0x59 = 89 of 255.
     * Color.parseColor throws IllegalArgumentException if the stored value does not form a valid
     * color.
     */
    public static String themeColor;
    /**
     * Created once when the class initializes and shared by every instance; the no-argument
     * constructor binds it to the Looper of the thread that initializes the class.
     */
    static Handler handler = new Handler();
    /**
     * One task object shared by all instances; setUserVisibleHint runs it directly and removes its
     * pending posts from handler.
     */
    static Runnable refreshTask = new DashboardRefreshTask();

    Bundle savedState;

    /**
     * Battery gauge views kept static so other code can reach the frame, progress ring and spinner
     * after the build.
     */
    public static PathFrameView pathFrame;
    public static CircularProgressView circularProgress;
    public static ArcSpinnerView arcSpinner;

    /**
     * Endless 30 second rotation of arcSpinner; kept static so other code can start or stop it.
     */
    public static RotateAnimation arcRotation;
    /**
     * Clock face inside the rotating dial, spun by spinRotation.
     */
    public static ClockFaceView clockFace;
    public static RotateAnimation spinRotation;
    /**
     * Endless pulse of the shadow circle behind the dial, growing from 0.1 to 1.15 of its size and
     * shrinking back.
     */
    public static ScaleAnimation pulseScale;

    /**
     * Loaded from the app assets on every onCreateView.
     */
    public static Typeface digitalFont;
    /**
     * Private preferences file shared by the weather, theme and animation settings read in this
     * class.
     */
    public static SharedPreferences prefs;

    // This function is called by the system to create the fragment view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls use this context directly, so the rest of the build depends on it being
        // non-null.
        context = container != null ? container.getContext() : null;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division rounds down, so 1080 px gives unitSize 18 and 1079 px gives 17.
        unitSize = screenWidth / 60;

        // Example: 2340 px of display with an 80 px status bar gives screenHeight 2260.
        screenHeight = getResources().getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight(context);

        // The same file name and mode as the shared preferences used elsewhere, so keys written
        // there are read here.
        prefs = context.getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);

        digitalFont = Typeface.createFromAsset(Launcher.context.getAssets(), "fonts/digital-7.ttf");

        // Falls back to "00FF00" when no theme has been saved; every color built below derives
        // from this string.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");

        // The root is sized from Launcher.screenWidth/screenHeight rather than from the fields
        // computed just above.
        ShapeLayout shapeLayout = new ShapeLayout(Launcher.context,themeColor);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.screenHeight);

        shapeLayout.setLayoutParams(params);
        shapeLayout.setBackgroundColor(Color.TRANSPARENT);

        // Children of a RelativeLayout that are added later draw on top and receive touches first,
        // so this order decides which areas overlap which; the status panel and its dial go last.
        addGaugeBars(shapeLayout);

        addSettingsIcons(shapeLayout);

        addWeatherPanel(shapeLayout);

        addBottomBar(shapeLayout);

        addStatusPanel(shapeLayout);

        // Must come after addWeatherPanel, because refreshValues writes into the weather TextViews
        // that it creates.
        refreshValues(context,prefs);

        return shapeLayout;
    }

    // This function is used to update the weather after changing the preference
    @Override
    public void onResume() {
        super.onResume();

        // The flag defaults to false when absent, so a first resume without it does not refresh
        // again right after onCreateView did.
        boolean weatherChanged = prefs.getBoolean(AppState.weatherChangedKey, false);
        if (weatherChanged) {
            // Cleared before refreshing, so the next resume skips the refresh unless something
            // sets the flag to true again.
            prefs.edit().putBoolean(AppState.weatherChangedKey, false).apply();

            refreshValues(context, prefs);
        }
    }

    /**
     * Page adapters that still report visibility through this deprecated hint drive the periodic
     * refresh; visible pages run the task at once, hidden ones cancel its queued posts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs synchronously on the calling thread instead of being posted, so the first
            // refresh happens before this method returns.
            refreshTask.run();
        } else {
            // Only drops posts already queued on the shared handler; since handler and task are
            // static, this affects every instance.
            handler.removeCallbacks(refreshTask);
        }
    }

    // This function is called by the system when the fragment is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept on the instance; nothing else in this class reads it.
        savedState = savedInstanceState;

        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Without arguments the mode is 1; with arguments that lack "val", Bundle.getInt returns
        // 0.
        mode = args != null ? args.getInt("val") : 1;
    }

    // This function is used to instantiate dashboard.
    public static DashboardFragment newInstance(int dashboardMode) {
        // The mode goes through the argument Bundle, so the fragment manager can restore it when
        // it recreates the fragment; onCreate reads it back.
        DashboardFragment dashboardFragment = new DashboardFragment();
        // Supply dashboardMode input as an argument.
        Bundle args = new Bundle();
        args.putInt("val", dashboardMode);
        dashboardFragment.setArguments(args);
        return dashboardFragment;
    }

    // This function is used to add bars around the clock and battery images
    private void addGaugeBars(ShapeLayout dashboardLayout) {

        // Width and Height variables used to locate the position of any component in dashboard
        int width = screenWidth;
        // The gauge strip uses the top third of the usable height, for example 2260 / 3 = 753 px.
        int height = screenHeight / 3;

        // Initialize parent layout
        RelativeLayout dashLayout = new RelativeLayout(context);
        // Holder for both bars, the battery gauge and the clock panel.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 3);
        dashLayout.setLayoutParams(params);
        dashLayout.setBackgroundColor(Color.TRANSPARENT);
        dashboardLayout.addView(dashLayout);

        // Initialize the upper bar
        RelativeLayout aboveClockBar = new RelativeLayout(context);
        // Example with width 1080 and height 753: a 270 x 75 px bar placed at (540, 251).
        params = new RelativeLayout.LayoutParams(width / 4, height / 10);
        aboveClockBar.setLayoutParams(params);
        // Replaced by the GradientDrawable set a few lines below.
        aboveClockBar.setBackgroundColor(Color.DKGRAY);
        aboveClockBar.setX(width / 2);
        aboveClockBar.setY(height / 3);
        dashLayout.addView(aboveClockBar);
        // Drawable
        GradientDrawable aboveClockBackground = new GradientDrawable();
        // Alpha 0x59 over the theme color gives a see-through fill, while the stroke uses the
        // opaque color.
        aboveClockBackground.setColor(Color.parseColor("#59" + themeColor));
        // Stroke of one ninth of unitSize, 18 / 9 = 2 px on a 1080 px wide screen; a unitSize
        // below 9 gives a stroke of 0.
        aboveClockBackground.setStroke(unitSize / 9, Color.parseColor("#" + themeColor));
        aboveClockBar.setBackgroundDrawable(aboveClockBackground);


        // Initialize the lower bar
        RelativeLayout belowClockBar = new RelativeLayout(context);
        // Thinner than the upper bar (height / 17 instead of height / 10) and placed at height -
        // height / 5, for example 753 - 150 = 603.
        params = new RelativeLayout.LayoutParams(width / 4, height / 17);
        belowClockBar.setLayoutParams(params);
        belowClockBar.setBackgroundColor(Color.DKGRAY);
        belowClockBar.setX(width / 2);
        belowClockBar.setY(height - height / 5);
        dashLayout.addView(belowClockBar);
        // Drawable
        GradientDrawable belowClockBackground = new GradientDrawable();
        belowClockBackground.setColor(Color.parseColor("#59" + themeColor));
        belowClockBackground.setStroke(unitSize / 9, Color.parseColor("#" + themeColor));
        belowClockBar.setBackgroundDrawable(belowClockBackground);

        // Both are added after the bars, so the battery gauge and the clock panel draw over them.
        addBatteryGauge(width, height, dashLayout);

        addClockPanel(width, height, dashLayout);
    }

    // This function adds the weather texts and the weather refresh area.
    private void addWeatherPanel(ShapeLayout dashboardLayout) {
        // The weather area is half the width and half the usable height, for example 540 x 1130
        // px.
        int width = screenWidth / 2;
        int height = screenHeight / 2;

        RelativeLayout weatherLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        weatherLayout.setLayoutParams(params);
        weatherLayout.setBackgroundColor(Color.TRANSPARENT);
        // Example with a usable height of 2260: 565 + 113 = 678 px from the top of the root.
        weatherLayout.setY(screenHeight/4+screenHeight/20);
        dashboardLayout.addView(weatherLayout);


        lowTempText = new TextView(context);
        // Fixed at half the panel width with one ellipsized line, so long values end in "…"
        // instead of wrapping.
        params = new RelativeLayout.LayoutParams(width / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lowTempText.setLayoutParams(params);
        lowTempText.setTextColor(Color.WHITE);
        lowTempText.setMaxLines(1);
        lowTempText.setEllipsize(TextUtils.TruncateAt.END);
        lowTempText.setX(2 * unitSize);
        lowTempText.setY(height / 12);
        // Text size is one fifteenth of the panel width, the size shared by most weather texts
        // here.
        AppUtils.styleText(context, width / 15, lowTempText, false);
        weatherLayout.addView(lowTempText);

        highTempText = new TextView(context);
        // Slightly wider than lowTempText (width / 2 + width / 15), for example 270 + 36 = 306 px.
        params = new RelativeLayout.LayoutParams(width / 2 + width / 15, RelativeLayout.LayoutParams.WRAP_CONTENT);
        highTempText.setLayoutParams(params);
        highTempText.setTextColor(Color.WHITE);
        highTempText.setX(2 * unitSize);
        highTempText.setMaxLines(1);
        highTempText.setEllipsize(TextUtils.TruncateAt.END);
        highTempText.setY(height / 6 - height / 50);
        AppUtils.styleText(context, width / 15, highTempText, false);
        weatherLayout.addView(highTempText);

        temperatureText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        temperatureText.setLayoutParams(params);
        temperatureText.setTextColor(Color.WHITE);
        // Placed at about two thirds of the panel width, for example 540 - 180 - 18 = 342 px, to
        // the right of the transparent refresh area added last.
        temperatureText.setX(width - width / 3 - width / 30);
        temperatureText.setY(height / 10);
        AppUtils.styleText(context, width / 9, temperatureText, false);
        weatherLayout.addView(temperatureText);

        // The listener gets this fragment so it can act for this instance.
        temperatureText.setOnClickListener(new TemperatureClickListener(this));

        conditionText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        conditionText.setLayoutParams(params);
        conditionText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, conditionText, false);
        conditionText.setX(2 * unitSize);
        conditionText.setY(height / 4 + height / 50);
        weatherLayout.addView(conditionText);

        locationText = new TextView(context);
        // Three quarters of the panel width with one ellipsized line keeps long city names inside
        // the panel.
        params = new RelativeLayout.LayoutParams(width - width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        locationText.setLayoutParams(params);
        locationText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, locationText, false);
        locationText.setMaxLines(1);
        locationText.setEllipsize(TextUtils.TruncateAt.END);
        locationText.setX(2 * unitSize);
        locationText.setY(height / 3 + height / 40);
        weatherLayout.addView(locationText);

        firstDayText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        firstDayText.setLayoutParams(params);
        firstDayText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, firstDayText, false);
        // Day labels sit at width / 7 and range texts at 2 * unitSize; each row's y offset is a
        // fraction of the panel height, so the rows spread over the lower half.
        firstDayText.setX(width / 7);
        firstDayText.setY(height / 2 - height / 70);
        weatherLayout.addView(firstDayText);

        firstDayRangeText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        firstDayRangeText.setLayoutParams(params);
        firstDayRangeText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, firstDayRangeText, false);
        firstDayRangeText.setX(2 * unitSize);
        firstDayRangeText.setY(height / 2 + height / 20);
        weatherLayout.addView(firstDayRangeText);

        secondDayText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondDayText.setLayoutParams(params);
        secondDayText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, secondDayText, false);
        secondDayText.setX(width / 7);
        // Example with height 1130: 1130 - 376 - 13 = 741 px.
        secondDayText.setY(height - height / 3 - height / 85);
        weatherLayout.addView(secondDayText);

        secondDayRangeText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondDayRangeText.setLayoutParams(params);
        secondDayRangeText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, secondDayRangeText, false);
        secondDayRangeText.setX(2 * unitSize);
        secondDayRangeText.setY(height - height / 4 - height / 30);
        weatherLayout.addView(secondDayRangeText);

        thirdDayText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thirdDayText.setLayoutParams(params);
        thirdDayText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, thirdDayText, false);
        thirdDayText.setX(width / 7);
        // Example with height 1130: 1130 - 188 - 14 = 928 px.
        thirdDayText.setY(height - height / 6 - height / 80);
        weatherLayout.addView(thirdDayText);


        thirdDayRangeText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thirdDayRangeText.setLayoutParams(params);
        thirdDayRangeText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, width / 15, thirdDayRangeText, false);
        thirdDayRangeText.setX(2 * unitSize);
        // Example with height 1130: 1130 - 113 - 17 = 1000 px, close to the bottom of the panel.
        thirdDayRangeText.setY(height - height / 10 - height / 65);
        weatherLayout.addView(thirdDayRangeText);

        RelativeLayout refreshButton = new RelativeLayout(context);
        // Added last, so this transparent half-width box lies above the left-column texts and
        // takes their taps; temperatureText at about x = 342 px stays outside it and keeps its own
        // listener.
        params = new RelativeLayout.LayoutParams(width / 2, height - height / 15);
        refreshButton.setLayoutParams(params);
        refreshButton.setBackgroundColor(Color.TRANSPARENT);
        weatherLayout.addView(refreshButton);

        refreshButton.setOnClickListener(new WeatherClickListener(this));

    }

    // This function fills the weather texts from the saved preferences.
    public static void refreshValues(Context context, SharedPreferences prefs) {
        // Every value has a default, so missing keys still give complete texts; the stored
        // temperatures are plain ints.
        String tempUnit = prefs.getString(AppState.tempUnitKey, AppState.defaultTempUnit);
        String cityName = prefs.getString(AppState.tempCityKey, AppState.defaultCity);
        String condition = prefs.getString(AppState.tempConditionKey, AppState.defaultCondition);
        int currentTemp = prefs.getInt(AppState.tempCurrentKey, AppState.defaultCurrentTemp);
        int lowTemp = prefs.getInt(AppState.tempMinKey, AppState.defaultMinTemp);
        int highTemp = prefs.getInt(AppState.tempMaxKey, AppState.refreshMinutes);

        // firstDayText, secondDayText and thirdDayText get getForecastDay(1), (2) and (3). The
        // other texts hold the current, low, high and range values.
        locationText.setText(cityName);
        conditionText.setText(condition);
        firstDayText.setText(AppUtils.getForecastDay(1));
        secondDayText.setText(AppUtils.getForecastDay(2));
        thirdDayText.setText(AppUtils.getForecastDay(3));

        // Stored temperatures are treated as Celsius: "C" in any case shows them unchanged, and
        // any other unit string, including an empty one, routes each value through
        // celsiusToFahrenheit.
        if ("C".equalsIgnoreCase(tempUnit)) {
            temperatureText.setText(currentTemp + "°" + tempUnit);
            lowTempText.setText(lowTemp + "°" + tempUnit);
            highTempText.setText(highTemp + "°" + tempUnit);
            // All three range rows get the same expression built from lowTemp and highTemp, so
            // they differ only if getForecastLow or getForecastHigh return different values across
            // calls.
            firstDayRangeText.setText(AppUtils.getForecastLow(lowTemp) + "-" + AppUtils.getForecastHigh(highTemp) + "°" + tempUnit);
            secondDayRangeText.setText(AppUtils.getForecastLow(lowTemp) + "-" + AppUtils.getForecastHigh(highTemp) + "°" + tempUnit);
            thirdDayRangeText.setText(AppUtils.getForecastLow(lowTemp) + "-" + AppUtils.getForecastHigh(highTemp) + "°" + tempUnit);

        } else {
            // Example: a stored 20 with unit "F" shows the celsiusToFahrenheit(20) result followed
            // by "°F".
            temperatureText.setText(AppUtils.celsiusToFahrenheit(currentTemp) + "°" + tempUnit);
            lowTempText.setText(AppUtils.celsiusToFahrenheit(lowTemp) + "°" + tempUnit);
            highTempText.setText(AppUtils.celsiusToFahrenheit(highTemp) + "°" + tempUnit);
            firstDayRangeText.setText(AppUtils.getForecastLow(AppUtils.celsiusToFahrenheit(lowTemp)) + "-" + AppUtils.getForecastHigh(AppUtils.celsiusToFahrenheit(highTemp)) + "°" + tempUnit);
            secondDayRangeText.setText(AppUtils.getForecastLow(AppUtils.celsiusToFahrenheit(lowTemp)) + "-" + AppUtils.getForecastHigh(AppUtils.celsiusToFahrenheit(highTemp)) + "°" + tempUnit);
            thirdDayRangeText.setText(AppUtils.getForecastLow(AppUtils.celsiusToFahrenheit(lowTemp)) + "-" + AppUtils.getForecastHigh(AppUtils.celsiusToFahrenheit(highTemp)) + "°" + tempUnit);
        }
    }

    // This function adds the settings and music icons on the right side of the dashboard.
    private void addSettingsIcons(ShapeLayout dashboardLayout) {
        // Example with width 1080 and unitSize 18: 180 + 18 = 198, so the icon side is 198 - 28 =
        // 170 px and the padding is 49 px.
        int width = screenWidth / 6 + unitSize;

        int val = width - width / 7;
        int settingsPadding = width / 4;
        ImageView settingsImage = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(val, val);
        // The icons are centered vertically in the root, and setY runs before the first layout, so
        // it acts as an offset from that center.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        settingsImage.setLayoutParams(params);
        settingsImage.setImageResource(R.drawable.settings);
        settingsImage.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        settingsImage.setX(screenWidth - screenWidth / 6);
        // A negative offset raises the settings icon above the center, for example 2260 / 8 = 282
        // px up.
        settingsImage.setY(-screenHeight / 8);
        dashboardLayout.addView(settingsImage);

        // The listener gets this fragment so its action can refer to this instance.
        settingsImage.setOnClickListener(new SettingsClickListener(this));

        ImageView noteImage = new ImageView(context);
        params = new RelativeLayout.LayoutParams(val, val);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        noteImage.setLayoutParams(params);
        noteImage.setBackgroundColor(Color.TRANSPARENT);
        noteImage.setX(screenWidth - screenWidth / 6);
        // A small offset, 2260 / 50 = 45 px up, places the music icon just below the settings
        // icon.
        noteImage.setY(-screenHeight / 50);
        noteImage.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        noteImage.setImageResource(R.drawable.music_node);
        dashboardLayout.addView(noteImage);

        noteImage.setOnClickListener(new MusicClickListener(this));
    }

    // This function creates the animated dial in the bottom right corner of the status panel.
    private void addRotatingDial(RelativeLayout clockLayout) {
        // The dial block is three quarters of the screen width, for example 810 px on a 1080 px
        // screen.
        int val = screenWidth / 2 + screenWidth / 4;

        // Anchored to the bottom right of the status panel; the bar, the spinner and the shadow
        // circle all nest inside it.
        RelativeLayout clockBlackPanel = new CartIconView(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(val, val);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clockBlackPanel.setLayoutParams(params);
        clockBlackPanel.setBackgroundColor(Color.TRANSPARENT);
        clockLayout.addView(clockBlackPanel);

        RelativeLayout sideLineHolder = new ShapeBarView(context, themeColor);
        // Example with val 810: a 405 x 202 px bar placed at y = 810 - 270 = 540.
        params = new RelativeLayout.LayoutParams(val / 2, val / 4);
        sideLineHolder.setLayoutParams(params);
        sideLineHolder.setBackgroundColor(Color.TRANSPARENT);
        sideLineHolder.setY(val - val / 3);
        clockBlackPanel.addView(sideLineHolder);

        sideLineHolder.setOnClickListener(new MapClickListener(this));

        // Click and long click get separate listener objects, both built with this fragment.
        sideLineHolder.setOnLongClickListener(new MapLongClickListener(this));

        RelativeLayout dialLayout = new LoadingSpinnerView(context, themeColor);
        // Side of val / 3 + val / 10, for example 270 + 81 = 351 px; clockFace and the rotation
        // pivot use the same expression.
        params = new RelativeLayout.LayoutParams(val / 3 + val / 10, val / 3 + val / 10);
        dialLayout.setLayoutParams(params);
        // Example with val 810: x = 810 - 405 + 40 = 445 and y = 405 - 40 = 365.
        dialLayout.setX(val - val / 2 + val / 20);
        dialLayout.setY(val / 2 - val / 20);
        dialLayout.setBackgroundColor(Color.TRANSPARENT);
        clockBlackPanel.addView(dialLayout);

        dialLayout.setOnClickListener(new ContentPanelClickListener(this));

        RelativeLayout threedCircleLayout = new ShadowCircleView(context, themeColor);
        // Sized val x val, larger than the 351 px dialLayout that holds it.
        params = new RelativeLayout.LayoutParams(val, val);
        threedCircleLayout.setLayoutParams(params);
        threedCircleLayout.setBackgroundColor(Color.TRANSPARENT);
        dialLayout.addView(threedCircleLayout);

        clockFace = new ClockFaceView(context, themeColor);
        params = new RelativeLayout.LayoutParams(val / 3 + val / 10, val / 3 + val / 10);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockFace.setLayoutParams(params);
        clockFace.setBackgroundColor(Color.TRANSPARENT);
        dialLayout.addView(clockFace);

        // This constructor takes absolute pivot coordinates in pixels, so half the side, for
        // example 351 / 2 = 175, keeps the face spinning about its center; one turn lasts 30
        // seconds.
        spinRotation = new RotateAnimation(0f, 360f, (val / 3 + val / 10) / 2, (val / 3 + val / 10) / 2);
        spinRotation.setInterpolator(new LinearInterpolator());
        spinRotation.setRepeatCount(Animation.INFINITE);
        spinRotation.setDuration(30 * 1000);
        // The animation starts first and the preference decides below; animationStatusKey defaults
        // to true and is read from Launcher.preferences, not from prefs.
        clockFace.startAnimation(spinRotation);

        if (Launcher.preferences.getBoolean(AppState.animationStatusKey, true)) {
            clockFace.startAnimation(spinRotation);
        } else {
            // clearAnimation detaches the rotation, so the face stays still when animations are
            // turned off.
            clockFace.clearAnimation();
        }

        // Scales about the view's own center (0.5, 0.5 relative to itself) from 10% to 115% of its
        // size.
        pulseScale = new ScaleAnimation(
                0.1f, 1.15f,
                0.1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Reverse mode with infinite repeats gives a one second grow and a one second shrink,
        // endlessly; fillAfter keeps the final scale if the animation ends.
        pulseScale.setFillAfter(true);
        pulseScale.setRepeatCount(Animation.INFINITE);
        pulseScale.setRepeatMode(Animation.REVERSE);
        pulseScale.setDuration(1 * 1000);

        threedCircleLayout.startAnimation(pulseScale);
        if (Launcher.preferences.getBoolean(AppState.animationStatusKey, true)) {
            // start() resets the animation's start time, and cancel() ends it when the preference
            // is off.
            pulseScale.start();
        } else {
            pulseScale.cancel();
        }
    }

    // This function adds the digital clock with the date band below it.
    private void addClockPanel(int width, int height, RelativeLayout dashboardLayout) {
        // Example with width 1080: 540 + 72 = 612 px wide; the panel height height - height / 15
        // is 753 - 50 = 703 px and is reused in many positions below.
        int val = width / 2 + width / 15;
        RelativeLayout clockPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(val, height - height / 15);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        clockPanel.setLayoutParams(params);
        // setX before layout acts as an offset, so the vertically centered panel sits one unitSize
        // in from the left.
        clockPanel.setX(unitSize);
        clockPanel.setBackgroundColor(Color.TRANSPARENT);
        dashboardLayout.addView(clockPanel);

        RelativeLayout bigColumn = new RelativeLayout(context);
        // A narrow column, val / 15 = 40 px wide and a quarter of the panel tall, with its top at
        // half the panel height.
        bigColumn.setLayoutParams(new RelativeLayout.LayoutParams(val / 15, (height - height / 15) / 4));
        bigColumn.setBackgroundColor(Color.DKGRAY);
        bigColumn.setX(val / 8);
        bigColumn.setY(height - height / 15 - (height - height / 15) / 2);
        clockPanel.addView(bigColumn);
        GradientDrawable back = new GradientDrawable();
        back.setColor(Color.parseColor("#59" + themeColor));
        back.setStroke(unitSize / 6, Color.parseColor("#" + themeColor));
        bigColumn.setBackgroundDrawable(back);

        // Holds the date line and the three DigitalClockView children; it takes the same size
        // expressions as circularProgress in the battery gauge.
        RelativeLayout timeLayer = new ShapeTimeView(context, themeColor);
        params = new RelativeLayout.LayoutParams(val - val / 20, (height - height / 15) / 2 + (height - height / 15) / 15);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeLayer.setY((height - height / 15) / 12);
        timeLayer.setLayoutParams(params);
        timeLayer.setBackgroundColor(Color.TRANSPARENT);
        clockPanel.addView(timeLayer);

        // Taps on the time block go to this listener.
        timeLayer.setOnClickListener(new ClockClickListener(this));


        dateText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dateText.setLayoutParams(params);
        dateText.setText(AppUtils.getDateText());
        dateText.setTextColor(Color.WHITE);
        dateText.setX(val / 9);
        // Aligned to the bottom of timeLayer and lifted by 1/20 of the panel height, for example
        // 35 px.
        dateText.setY(-(height - height / 15) / 20);
        AppUtils.styleText(context, val / 12, dateText, false);
        timeLayer.addView(dateText);

        // Each DigitalClockView gets a format string ("hh", "mm" or "a"); all three share one y
        // offset except the third, which sits lower and uses a smaller text size.
        TextView hourText = new DigitalClockView(context, "hh");
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hourText.setLayoutParams(params);
        hourText.setTextColor(Color.WHITE);
        hourText.setX(val / 10);
        hourText.setY((height - height / 15) / 10);
        AppUtils.styleText(context, val / 6, hourText, false);
        timeLayer.addView(hourText);


        TextView minuteText = new DigitalClockView(context, "mm");
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        minuteText.setLayoutParams(params);
        minuteText.setTextColor(Color.WHITE);
        // Example with val 612: 204 + 40 = 244 px, to the right of the hour digits at x = 61.
        minuteText.setX(val / 3 + val / 15);
        minuteText.setY((height - height / 15) / 10);
        AppUtils.styleText(context, val / 6, minuteText, false);
        timeLayer.addView(minuteText);


        TextView amPmText = new DigitalClockView(context, "a");
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        amPmText.setLayoutParams(params);
        amPmText.setTextColor(Color.WHITE);
        // Example with val 612: 612 - 204 + 34 = 442 px from the left of timeLayer.
        amPmText.setX(val - val / 3 + val / 18);
        amPmText.setY((height - height / 15) / 50 + (height - height / 15) / 4);
        AppUtils.styleText(context, val / 15, amPmText, false);
        timeLayer.addView(amPmText);


        RelativeLayout bottomBand = new RelativeLayout(context);
        // The band is 90% of the panel width and a quarter of its height, aligned to the bottom of
        // clockPanel and lifted by 1/40 of the panel height.
        params = new RelativeLayout.LayoutParams(val - val / 10, (height - height / 15) / 4);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomBand.setLayoutParams(params);
        bottomBand.setY(-(height - height / 15) / 40);
        clockPanel.addView(bottomBand);

        // Taps anywhere on the date band go to DateClickListener.
        bottomBand.setOnClickListener(new DateClickListener(this));


        GradientDrawable bandBack = new GradientDrawable();
        bandBack.setShape(GradientDrawable.RECTANGLE);
        bandBack.setStroke(unitSize / 7, Color.parseColor("#" + themeColor));
        // An opaque black fill with a theme colored stroke of unitSize / 7, for example 2 px.
        bandBack.setColor(Color.BLACK);
        bottomBand.setBackgroundDrawable(bandBack);


        dateMonthText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        dateMonthText.setLayoutParams(params);
        // Text comes from AppUtils.getDayOfMonthText() at build time only.
        dateMonthText.setText(AppUtils.getDayOfMonthText());
        dateMonthText.setTextColor(Color.WHITE);
        dateMonthText.setX(val / 15);
        AppUtils.styleText(context, val / 7, dateMonthText, false);
        bottomBand.addView(dateMonthText);

        dateDayText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        dateDayText.setLayoutParams(params);
        // Text comes from AppUtils.getDayOfWeekText() at build time only.
        dateDayText.setText(AppUtils.getDayOfWeekText());
        dateDayText.setTextColor(Color.WHITE);
        dateDayText.setX(val / 4 + val / 25);
        AppUtils.styleText(context, val / 12, dateDayText, false);
        bottomBand.addView(dateDayText);

        clockSuffixText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Right aligned in the band; the negative setX before layout then moves it in by val / 20,
        // for example 30 px.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clockSuffixText.setLayoutParams(params);
        clockSuffixText.setText(AppUtils.getMonthText());
        clockSuffixText.setTextColor(Color.WHITE);
        clockSuffixText.setX(-val / 20);
        AppUtils.styleText(context, val / 15, clockSuffixText, false);
        bottomBand.addView(clockSuffixText);

    }

    // This function builds the bottom bar with its vertical lines, the all-apps button and four app icons.
    private void addBottomBar(ShapeLayout dashboardLayout) {
        int width = screenWidth;
        // The bar is one ninth of the usable height, for example 2260 / 9 = 251 px, aligned to the
        // bottom of the root.
        int height = screenHeight / 9;

        RelativeLayout bottomBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setLayoutParams(params);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);
        dashboardLayout.addView(bottomBar);

        RelativeLayout centerStrip = new RelativeLayout(context);
        // A strip one sixth of the bar height runs across its vertical middle; the icons and lines
        // are drawn over it.
        params = new RelativeLayout.LayoutParams(width, height / 6);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        centerStrip.setLayoutParams(params);
        centerStrip.setBackgroundColor(Color.DKGRAY);
        bottomBar.addView(centerStrip);

        GradientDrawable background = new GradientDrawable();
        // Alpha 0x33 (51 of 255) gives a fainter fill than the 0x59 used by the gauge bars.
        background.setColor(Color.parseColor("#33" + themeColor));
        background.setStroke(unitSize / 9, Color.parseColor("#" + themeColor));
        centerStrip.setBackgroundDrawable(background);

        // Five lines sit around the horizontal center: one at 0 and pairs at ±(width / 5 -
        // unitSize / 3) and ±(width / 3 + width / 20 + unitSize / 2), for example ±210 and ±423 px
        // on a 1080 px screen.
        addBarLine(width, height, 0, bottomBar);

        int spaceBetweenVerticalLines = (width / 5);
        addBarLine(width, height, spaceBetweenVerticalLines - unitSize / 3, bottomBar);
        addBarLine(width, height, -(spaceBetweenVerticalLines - unitSize / 3), bottomBar);

        spaceBetweenVerticalLines = (width / 3) + (width / 20);
        addBarLine(width, height, spaceBetweenVerticalLines + unitSize / 2, bottomBar);
        addBarLine(width, height, -(spaceBetweenVerticalLines + unitSize / 2), bottomBar);

        RelativeLayout allAppsLayer = new ShapeIconView(context, themeColor,"rectangle");
        // A rectangle frame of width / 7 centered in the bar, for example 154 px on a 1080 px
        // screen.
        params = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        allAppsLayer.setLayoutParams(params);
        allAppsLayer.setBackgroundColor(Color.TRANSPARENT);
        bottomBar.addView(allAppsLayer);

        ImageView allAppsImage = new ImageView(context);
        // The image is given the full bar size, larger than the 154 px frame that holds it, with 2
        // * unitSize padding on each side.
        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        allAppsImage.setLayoutParams(params);
        allAppsImage.setImageResource(R.drawable.allapps);
        allAppsImage.setPadding(2 * unitSize, 2 * unitSize, 2 * unitSize, 2 * unitSize);
        allAppsImage.setBackgroundColor(Color.TRANSPARENT);
        allAppsLayer.addView(allAppsImage);

        // The listener gets this fragment to handle taps on the all-apps image.
        allAppsImage.setOnClickListener(new AllAppsClickListener(this));

        // Launcher.appSlots is read at indices 1 to 4 here and 5 to 10 in addStatusPanel, so it needs
        // at least 11 entries, or get throws IndexOutOfBoundsException. Index 0 is not used on
        // this screen.
        bottomBar.addView(addIconBox(Launcher.context, screenWidth / 7, screenWidth / 7, 0 + width / 25, 0, Launcher.appSlots.get(1), Launcher.cellSize, "rectangle"));
        // Example on a 1080 px screen with 154 px icons: slot 1 at x 43, slot 2 at 1080 - 197 =
        // 883, slot 3 at 1080 - 406 = 674 and slot 4 at 252, two icons on each side of the
        // all-apps button.
        bottomBar.addView(addIconBox(Launcher.context, screenWidth / 7, screenWidth / 7, width - ((screenWidth / 7 + width / 25)), 0, Launcher.appSlots.get(2), Launcher.cellSize, "rectangle"));
        bottomBar.addView(addIconBox(Launcher.context, screenWidth / 7, screenWidth / 7, width - ((screenWidth / 7) + width / 4 - unitSize), 0, Launcher.appSlots.get(3), Launcher.cellSize, "rectangle"));
        bottomBar.addView(addIconBox(Launcher.context, screenWidth / 7, screenWidth / 7, width / 4 - (unitSize), 0, Launcher.appSlots.get(4), Launcher.cellSize, "rectangle"));
    }

    // This function is used to display custom sized bars in bottombar
    private void addBarLine(int width, int height, int xOffset, RelativeLayout dashboardLayout) {
        RelativeLayout lineLayout = new RelativeLayout(context);
        // Each line is width / 22 wide and half the bar tall, for example 49 x 125 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 22, height / 2);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineLayout.setLayoutParams(params);
        // setX runs before the first layout, while the view's left is still 0, so it acts as a
        // translation and xOffset shifts the line away from the horizontal center; negative values
        // move it left.
        lineLayout.setX(xOffset);
        // The line is bottom aligned and then moved down by height / 15, for example 16 px, so
        // part of it runs past the bar's bottom edge.
        lineLayout.setY(height / 15);
        lineLayout.setBackgroundColor(Color.DKGRAY);
        dashboardLayout.addView(lineLayout);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#33" + themeColor));
        background.setStroke(unitSize / 9, Color.parseColor("#" + themeColor));
        lineLayout.setBackgroundDrawable(background);
    }

    // This function is used to display the battery image between top two bars
    private void addBatteryGauge(int width, int height, RelativeLayout dashboardLayout) {
        // The gauge is a third of the width, for example 360 px, and its frame spans the panel
        // height height - height / 15.
        int val = width / 3;
        pathFrame = new PathFrameView(context, themeColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(val, height - height / 15);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        pathFrame.setLayoutParams(params);
        pathFrame.setBackgroundColor(Color.TRANSPARENT);
        // Example with width 1080: 1080 - 360 - 72 = 648 px, leaving width / 15 at the right edge.
        pathFrame.setX(width - val - width / 15);
        dashboardLayout.addView(pathFrame);

        // Taps anywhere on the battery frame go to BatteryClickListener.
        pathFrame.setOnClickListener(new BatteryClickListener(this));

        circularProgress = new CircularProgressView(context, themeColor);
        // The same size and offset expressions as timeLayer in addClockPanel.
        params = new RelativeLayout.LayoutParams(val - val / 20, (height - height / 15) / 2 + (height - height / 15) / 15);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        circularProgress.setY((height - height / 15) / 12);
        circularProgress.setLayoutParams(params);
        circularProgress.setBackgroundColor(Color.TRANSPARENT);
        pathFrame.addView(circularProgress);

        arcSpinner = new ArcSpinnerView(context, themeColor);
        params = new RelativeLayout.LayoutParams(val - val / 20, (height - height / 15) / 2 + (height - height / 15) / 15);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcSpinner.setLayoutParams(params);
        arcSpinner.setBackgroundColor(Color.TRANSPARENT);
        circularProgress.addView(arcSpinner);

        // Absolute pivot at the spinner's center, for example 342 / 2 = 171 and (351 + 46) / 2 =
        // 198 with val 360 and a 703 px panel; one turn lasts 30 seconds.
        arcRotation = new RotateAnimation(0, 360, (val - val / 20) / 2, ((height - height / 15) / 2 + (height - height / 15) / 15) / 2);
        arcRotation.setInterpolator(new LinearInterpolator());
        arcRotation.setRepeatCount(Animation.INFINITE);
        arcRotation.setDuration(30 * 1000);
        // As with the clock face, the rotation starts and then the animation preference decides
        // whether it stays or is cleared.
        arcSpinner.startAnimation(arcRotation);

        if (Launcher.preferences.getBoolean(AppState.animationStatusKey, true)) {
            arcSpinner.startAnimation(arcRotation);
        } else {
            arcSpinner.clearAnimation();
        }


        batteryPercentText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        batteryPercentText.setLayoutParams(params);
        // The int cast drops any fraction of the reported level before "%" is appended.
        batteryPercentText.setText((int) AppUtils.getBatteryLevel(context)+"%");
        batteryPercentText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, val / 5, batteryPercentText, false);
        circularProgress.addView(batteryPercentText);


        RelativeLayout bottomFrame = new RelativeLayout(context);
        // The band is 90% of the gauge width and a quarter of the panel height, bottom aligned and
        // lifted by 1/40 of the panel height.
        params = new RelativeLayout.LayoutParams(val - val / 10, (height - height / 15) / 4);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomFrame.setLayoutParams(params);
        bottomFrame.setY(-(height - height / 15) / 40);
        pathFrame.addView(bottomFrame);


        GradientDrawable frameBack = new GradientDrawable();
        frameBack.setShape(GradientDrawable.RECTANGLE);
        frameBack.setStroke(unitSize / 10, Color.parseColor("#" + themeColor));
        frameBack.setColor(Color.BLACK);
        bottomFrame.setBackgroundDrawable(frameBack);


        TextView batteryText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        batteryText.setLayoutParams(params);
        batteryText.setText(context.getResources().getString(R.string.battery));
        batteryText.setTextColor(Color.WHITE);
        // Lifted by 1/40 of the panel height, while batteryStatusText is moved down by the same
        // amount from the top of the band.
        batteryText.setY(-(height - height / 15) / 40);
        AppUtils.styleText(context, val / 8, batteryText, false);
        bottomFrame.addView(batteryText);

        batteryStatusText = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        batteryStatusText.setLayoutParams(params);
        batteryStatusText.setY((height - height / 15) / 40);
        // Chosen once at build time from AppUtils.isCharging; the charging and not-charging labels
        // come from string resources.
        if (AppUtils.isCharging(context)) {
            batteryStatusText.setText(context.getResources().getString(R.string.charging));
        } else {
            batteryStatusText.setText(context.getResources().getString(R.string.disCharging));
        }
        batteryStatusText.setTextColor(Color.WHITE);
        AppUtils.styleText(context, val / 10, batteryStatusText, false);
        bottomFrame.addView(batteryStatusText);
    }

    // This function adds the hexagon app icons, the airplane/Bluetooth/Wi-Fi status texts and the rotating dial.
    private void addStatusPanel(ShapeLayout dashboardLayout) {
        int width = screenWidth;
        // Example with a usable height of 2260: 1130 + 113 = 1243 px.
        int height = screenHeight / 2 + screenHeight / 20;

        RelativeLayout statusPanel = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        statusPanel.setLayoutParams(params);
        // Starts a third of the way down, for example at 753 px, right under the gauge strip and
        // over part of the weather panel area.
        statusPanel.setY(screenHeight/3);
        statusPanel.setBackgroundColor(Color.TRANSPARENT);
        dashboardLayout.addView(statusPanel);

        // Six hexagons of width / 8 in two staggered columns. With width 1080 (135 px, unitSize
        // 18): slots 5, 6, 10 at x 540 and y 72, 198, 450; slots 7, 8, 9 at x 648 and y 136, 261,
        // 387.
        statusPanel.addView(addIconBox(Launcher.context, width / 8, width / 8, width / 2, width / 15, Launcher.appSlots.get(5), Launcher.cellSize, "hexagon"));
        statusPanel.addView(addIconBox(Launcher.context, width / 8, width / 8, width / 2, width / 5 - unitSize, Launcher.appSlots.get(6), Launcher.cellSize, "hexagon"));
        statusPanel.addView(addIconBox(Launcher.context, width / 8, width / 8, width / 2 + width / 10, width / 7 - unitSize, Launcher.appSlots.get(7), Launcher.cellSize, "hexagon"));
        statusPanel.addView(addIconBox(Launcher.context, width / 8, width / 8, width / 2 + width / 10, width / 4 - unitSize / 2, Launcher.appSlots.get(8), Launcher.cellSize, "hexagon"));
        statusPanel.addView(addIconBox(Launcher.context, width / 8, width / 8, width / 2 + width / 10, width / 3 + unitSize + unitSize / 2, Launcher.appSlots.get(9), Launcher.cellSize, "hexagon"));
        statusPanel.addView(addIconBox(Launcher.context, width / 8, width / 8, width / 2, width / 3 + width / 12, Launcher.appSlots.get(10), Launcher.cellSize, "hexagon"));


        // The three status rows share x and width and are height / 15 apart: with height 1243,
        // airplane sits at 414 + 82 = 496, bluetooth at 578 and wifi at 660.
        airplaneText = new TextView(context);
        params = new RelativeLayout.LayoutParams(width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        airplaneText.setLayoutParams(params);
        airplaneText.setBackgroundColor(Color.TRANSPARENT);
        airplaneText.setTextColor(Color.WHITE);
        // Label and state are concatenated as they are, with no separator added.
        airplaneText.setText(context.getResources().getString(R.string.AirPlaneMode) + AppUtils.getAirplaneModeState(context));
        airplaneText.setX(width / 4 - width / 30);
        airplaneText.setY(height / 3 + height / 15);
        airplaneText.setMaxLines(1);
        airplaneText.setEllipsize(TextUtils.TruncateAt.END);
        AppUtils.styleText(context, width / 35, airplaneText, false);
        statusPanel.addView(airplaneText);

        // Each status text gets its own listener class, built with this fragment.
        airplaneText.setOnClickListener(new AirplaneModeClickListener(this));

        bluetoothText = new TextView(context);
        params = new RelativeLayout.LayoutParams(width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bluetoothText.setLayoutParams(params);
        bluetoothText.setTextColor(Color.WHITE);
        bluetoothText.setBackgroundColor(Color.TRANSPARENT);
        bluetoothText.setText(context.getResources().getString(R.string.bluetooth) + AppUtils.getBluetoothState(context));
        bluetoothText.setX(width / 4 - width / 30);
        bluetoothText.setY(height / 3 + 2 * (height / 15));
        bluetoothText.setMaxLines(1);
        bluetoothText.setEllipsize(TextUtils.TruncateAt.END);
        AppUtils.styleText(context, width / 35, bluetoothText, false);
        statusPanel.addView(bluetoothText);

        bluetoothText.setOnClickListener(new BluetoothClickListener(this));

        wifiText = new TextView(context);
        params = new RelativeLayout.LayoutParams(width / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wifiText.setLayoutParams(params);
        wifiText.setBackgroundColor(Color.TRANSPARENT);
        wifiText.setTextColor(Color.WHITE);
        wifiText.setText(context.getResources().getString(R.string.WiFi) + AppUtils.getWifiState(context));
        wifiText.setX(width / 4 - width / 30);
        wifiText.setY(height / 3 + 3 * (height / 15));
        wifiText.setMaxLines(1);
        wifiText.setEllipsize(TextUtils.TruncateAt.END);
        AppUtils.styleText(context, width / 35, wifiText, false);
        statusPanel.addView(wifiText);

        wifiText.setOnClickListener(new WifiClickListener(this));

        // Added last, so the dial draws over the hexagon icons and status texts wherever they
        // overlap.
        addRotatingDial(statusPanel);


    }

    // This function builds an app icon box in the given shape.
    private RelativeLayout addIconBox(Context context, int widthIcon, int heightIcon, int xIcon, int yIcon, AppListItem app, int cellSize, String shape) {

        // Outer holder for positioning; rectangle boxes are centered vertically, so a yIcon of 0
        // centers them, while hexagon boxes are placed from the top by yIcon.
        RelativeLayout iconLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthIcon, heightIcon);

        if (shape.equals("rectangle")) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        iconLayout.setLayoutParams(params);
        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        iconLayout.setX(xIcon);
        iconLayout.setY(yIcon);

        // Inner box that carries the app binding, the slot tag and both listeners, so taps on the
        // icon image or the name reach them.
        RelativeLayout iconBox = new RelativeLayout(context);
        iconBox.setLayoutParams(new RelativeLayout.LayoutParams(widthIcon, heightIcon));
        iconLayout.addView(iconBox);


        // The shape string picks the outline drawn by ShapeIconView; the same string also decides
        // the padding below.
        RelativeLayout coloredBoxLayout = new ShapeIconView(context, themeColor,shape);
        coloredBoxLayout.setLayoutParams(new RelativeLayout.LayoutParams(widthIcon, heightIcon));
        coloredBoxLayout.setBackgroundColor(Color.TRANSPARENT);
        iconBox.addView(coloredBoxLayout);

        // cellSize scales the padding. Example: 20 gives 40 px for hexagons and 50 px for
        // rectangles.
        int padding = 2 * cellSize;
        ImageView appImage = new ImageView(context);
        params = new RelativeLayout.LayoutParams(widthIcon, heightIcon);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        appImage.setLayoutParams(params);
        if (shape.equals("rectangle")) {
            // Rectangles get half a cellSize of extra padding on each side, for example 40 + 10 =
            // 50 px when cellSize is 20.
            appImage.setPadding(padding + cellSize / 2, padding + cellSize / 2, padding + cellSize / 2, padding + cellSize / 2);
        } else {
            appImage.setPadding(padding, padding, padding, padding);
        }
        appImage.setBackgroundColor(Color.TRANSPARENT);
        coloredBoxLayout.addView(appImage);

        // The icon is looked up by the app's package name.
        AppUtils.loadAppIcon(context, appImage, app.getPackageName());


        TextView appName = new TextView(context);
        // Example with widthIcon 135 and cellSize 20: 135 - 45 - 30 = 60 px wide, 135 - 50 = 85 px
        // tall, placed at x = 45 - 50 = -5.
        appName.setLayoutParams(new RelativeLayout.LayoutParams(widthIcon - widthIcon / 3 - 3 * cellSize / 2, heightIcon - 5 * cellSize / 2));
        appName.setX(widthIcon / 3 - 5 * cellSize / 2);
        appName.setTextColor(Color.WHITE);
        appName.setPadding(widthIcon, widthIcon, widthIcon, widthIcon);
        appName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Styled with the static context and a size of screenWidth / 28, not with the context
        // passed in.
        AppUtils.styleText(DashboardFragment.context, screenWidth / 28, appName, false);
        appName.setText(app.getLabel());
        iconBox.addView(appName);

        // Label, package and class name are attached to iconBox for later use by the click
        // handling.
        AppUtils.bindAppInfo(iconBox, app.getLabel(), app.getPackageName(), app.getClassName());
        // BindAppActivity saves the picked app in this slot.
        iconBox.setTag(R.string.APP_SLOT, Launcher.appSlots.indexOf(app));

        // Click and long click get separate AppIconClickListener instances.
        iconBox.setOnClickListener(new AppIconClickListener());

        iconBox.setOnLongClickListener(new AppIconClickListener());

        return iconLayout;
    }
}

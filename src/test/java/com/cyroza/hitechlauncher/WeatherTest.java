/*
 * Tests the dashboard's weather panel against a local HTTP service launched as a separate Java
 * process on port 8089. The service reads a CSV in which each line gives a city, a condition and
 * the current, low and high temperatures. Each test seeds the shared preferences with a city,
 * cached temperatures and the time of the last network call, then starts the launcher. A refresh
 * follows from a tap or because it is due, and settle waits until the queued AsyncTask work is
 * done before the panel's static text views are read. tearDown stops the service process after
 * every test.
 */
package com.cyroza.hitechlauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.cyroza.hitechlauncher.dashboard.DashboardFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The weather panel against the stand-in service (stubs/weather/WeatherServer.java), started on
 * this machine at the port of the string resource weather_service_url.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The service process, or null when none is running.
     */
    Process server;

    final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.cyroza.hitechlauncher", Context.MODE_PRIVATE);

    void startServer(String... lines) throws Exception {
        File data = folder.newFile("cities.csv");
        Files.write(data.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        // Runs the service's single source file with the running JVM's own java binary, passing
        // the port and CSV path; output is dropped and errors go to the test's own error stream.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/weather/WeatherServer.java", "8089", data.getPath())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Polls every 200 ms for up to 60 s until a connection on the port succeeds, failing at
        // once if the process has exited.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // A successful connect is the only readiness signal, and the socket is closed straight
            // away.
            try (Socket socket = new Socket("localhost", 8089)) {
                return;
            } catch (Exception e) {
                assertTrue("weather stand-in did not start", server.isAlive() && System.currentTimeMillis() < end);
                Thread.sleep(200);
            }
        }
    }

    void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // Waits up to 10 s for the process to exit, so the port is free before the next test
            // starts a service.
            server.waitFor(10, TimeUnit.SECONDS);
            server = null;
        }
    }

    @After
    public void tearDown() throws Exception {
        stopServer();
    }

    /** A network call a minute ago: the dashboard's own refresh is not due, only a tap asks. */
    void storeRecentCall() {
        // Formats the time with the app's own saved pattern and US locale so the launcher can
        // parse it back.
        prefs.edit().putString(AppState.tempNetworkCallTimeKey, new SimpleDateFormat(AppUtils.savedDatePattern, Locale.US)
                .format(new Date(System.currentTimeMillis() - 60000))).commit();
    }

    /** Waits until the weather calls queued so far are done and their results shown. */
    static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute runs on the serial executor, so this marker counts down only after
        // every weather task queued before it.
        AsyncTask.execute(done::countDown);
        long end = System.currentTimeMillis() + 30000;
        // Alternates 50 ms waits on the latch with 100 ms of looper time, so results posted back
        // to the main thread arrive while waiting, for up to 30 s.
        while (!done.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            TestHost.idle(100);
        }
        assertEquals("weather call did not end", 0, done.getCount());
        // A further 200 ms lets the text updates posted by the last task run.
        TestHost.idle(200);
    }

    /** The transparent refresh area, laid last over the weather panel's left half. */
    static View refreshArea() {
        ViewGroup panel = (ViewGroup) DashboardFragment.temperatureText.getParent();
        // The refresh area is the panel's last child.
        return panel.getChildAt(panel.getChildCount() - 1);
    }

    static String temperatures() {
        // Current, low, high and the three forecast ranges, joined by single spaces in that order.
        return DashboardFragment.temperatureText.getText() + " " + DashboardFragment.lowTempText.getText() + " "
                + DashboardFragment.highTempText.getText() + " " + DashboardFragment.firstDayRangeText.getText() + " "
                + DashboardFragment.secondDayRangeText.getText() + " " + DashboardFragment.thirdDayRangeText.getText();
    }

    @Test
    public void tapOnWeatherAreaShowsServiceWeatherForStoredCity() throws Exception {
        startServer("New York,Clear,21,15,25", "São Paulo,Thunderstorm,27,22,31");
        prefs.edit().putString(AppState.tempCityKey, "São Paulo").commit();
        storeRecentCall();
        TestHost.startLauncher();
        // The last call was a minute ago, so no refresh is due and the panel does not yet show the
        // São Paulo row.
        settle();
        assertEquals("Clear", DashboardFragment.conditionText.getText().toString());
        assertEquals("7°C 5°C 10°C 5-10°C 5-10°C 5-10°C", temperatures());

        // The tap asks the service for the stored city; each of the three forecast ranges shows
        // the same low-high pair, 22-31.
        refreshArea().performClick();
        settle();

        assertEquals("Thunderstorm", DashboardFragment.conditionText.getText().toString());
        assertEquals("São Paulo", DashboardFragment.locationText.getText().toString());
        assertEquals("27°C 22°C 31°C 22-31°C 22-31°C 22-31°C", temperatures());
        assertEquals(AppUtils.getForecastDay(1), DashboardFragment.firstDayText.getText().toString());
        assertEquals(27, prefs.getInt(AppState.tempCurrentKey, 0));
        assertNotNull(prefs.getString(AppState.tempRefreshTimeKey, null));
    }

    @Test
    public void tapOnTemperatureSwitchesAllTemperaturesBetweenCelsiusAndFahrenheit() throws Exception {
        // Seeds Celsius values only; no service is started, so all readings come from the stored
        // preferences.
        prefs.edit().putInt(AppState.tempCurrentKey, 21).putInt(AppState.tempMinKey, -5).putInt(AppState.tempMaxKey, 30).commit();
        storeRecentCall();
        TestHost.startLauncher();
        assertEquals("21°C -5°C 30°C -5-30°C -5-30°C -5-30°C", temperatures());

        DashboardFragment.temperatureText.performClick();
        assertEquals("F", prefs.getString(AppState.tempUnitKey, null));
        // Each value is converted and rounded: 21 × 9/5 + 32 = 69.8 shows as 70, -5 gives 23 and
        // 30 gives 86; the unit F is stored.
        assertEquals("70°F 23°F 86°F 23-86°F 23-86°F 23-86°F", temperatures());

        DashboardFragment.temperatureText.performClick();
        // A second tap returns to the stored Celsius values unchanged.
        assertEquals("21°C -5°C 30°C -5-30°C -5-30°C -5-30°C", temperatures());
    }

    @Test
    public void serviceDownOrAnsweringErrorKeepsPanelValues() throws Exception {
        prefs.edit().putString(AppState.tempCityKey, "Atlantis").putString(AppState.tempConditionKey, "Rain")
                .putInt(AppState.tempCurrentKey, 12).putInt(AppState.tempMinKey, 9).putInt(AppState.tempMaxKey, 14).commit();
        storeRecentCall();
        String before = prefs.getString(AppState.tempNetworkCallTimeKey, null);
        TestHost.startLauncher();

        // With no service running the call fails, yet the call time is still rewritten while the
        // cached panel values stay.
        refreshArea().performClick();
        settle();
        assertFalse(before.equals(prefs.getString(AppState.tempNetworkCallTimeKey, null)));
        assertEquals("Rain", DashboardFragment.conditionText.getText().toString());
        assertEquals("12°C 9°C 14°C 9-14°C 9-14°C 9-14°C", temperatures());

        // The service has no Atlantis row, so the panel and stored temperature keep their values
        // and no refresh time is written.
        startServer("London,Rain,30,25,35");
        refreshArea().performClick();
        settle();
        assertEquals("Rain", DashboardFragment.conditionText.getText().toString());
        assertEquals("12°C 9°C 14°C 9-14°C 9-14°C 9-14°C", temperatures());
        assertEquals(12, prefs.getInt(AppState.tempCurrentKey, 0));
        assertFalse(prefs.contains(AppState.tempRefreshTimeKey));
    }

    // DashboardRefreshTask asks the service by itself once the last call is refreshMinutes old.
    @Test
    public void dueRefreshAsksServiceWithoutTap() throws Exception {
        startServer("New York,Snow,-3,-8,1");
        // Sets the last call refreshMinutes plus one minute ago, so a refresh is already due when
        // the launcher starts.
        prefs.edit().putString(AppState.tempNetworkCallTimeKey, new SimpleDateFormat(AppUtils.savedDatePattern, Locale.US)
                .format(new Date(System.currentTimeMillis() - (AppState.refreshMinutes + 1) * 60000L))).commit();
        TestHost.startLauncher();
        settle();

        // With no city stored, the panel shows the service's New York row.
        assertEquals("Snow", DashboardFragment.conditionText.getText().toString());
        assertEquals("New York", DashboardFragment.locationText.getText().toString());
        assertEquals("-3°C", DashboardFragment.temperatureText.getText().toString());
    }
}

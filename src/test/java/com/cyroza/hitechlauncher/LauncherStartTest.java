/*
 * Starts the launcher as the home activity is started, then checks that the pager opens on page 1,
 * the dashboard, and that its date text is shown and reads what AppUtils.getDateText returns.
 */
package com.cyroza.hitechlauncher;

import android.widget.TextView;

import com.cyroza.hitechlauncher.dashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void opensOnTheDashboardPage() {
        TestHost.startLauncher();
        assertEquals(1, Launcher.pager.getCurrentItem());
        TextView date = DashboardFragment.dateText;
        assertTrue(date.isShown());
        assertEquals(AppUtils.getDateText(), date.getText().toString());
    }
}

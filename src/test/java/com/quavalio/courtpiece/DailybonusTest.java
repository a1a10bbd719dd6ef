/*
 * Drives the daily bonus the way the dashboard offers it. Each test sets PreferenceManager's last
 * bonus date and, where needed, the collected flag or streak day. It then builds a Dashboard to
 * see whether it starts Dailybonus, and builds Dailybonus from that intent and taps collect.
 * Afterwards it checks the chips, the streak day and the record kept in DailyBonusStore. The setup
 * makes the app's own task the running one, runs AsyncTasks inline and marks the first launch as
 * done.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.utils.DailyBonusStore;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DailybonusTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // As on a device, the app's own task is the running one (Dashboard.onStart reads it).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Dashboard.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // AsyncTask work runs on the calling thread instead of a background pool, so an idle() is
        // enough to see its results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreferenceManager.setFirstTime(1);
    }

    @After
    public void tearDown() {
        // Restores the default executor so the inline one does not carry into other test classes.
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        // Three seconds of main-looper time runs the delayed posts of each screen before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the dashboard and returns the intent it opened, or null. */
    private static Intent dashboardOpens() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        // This returns null when the dashboard started nothing, and the second launch in the first
        // test relies on that.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static Dailybonus open(Intent intent) {
        Dailybonus bonus = Robolectric.buildActivity(Dailybonus.class, intent).setup().get();
        idle();
        return bonus;
    }

    @Test
    public void dailyBonusAddsItsChipsOnceADay() {
        // The last bonus was taken on another day.
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DATE) % 28 + 1);
        // The date set above, DATE % 28 + 1, lies in 1..28 and never equals today's day number: 27
        // gives 28, 28 gives 1, 31 gives 4. The dashboard therefore treats the last bonus as
        // another day's.
        Intent intent = dashboardOpens();
        assertEquals(Dailybonus.class.getName(), intent.getComponent().getClassName());
        // A 0 here rather than the -1 default shows that the dashboard put the extra on the
        // intent.
        assertEquals(0L, intent.getLongExtra("PendingChips", -1L));

        Dailybonus bonus = open(intent);
        bonus.findViewById(R.id.collect).performClick();
        // The second tap checks that the bonus is added only once. From the starting 10,000 a
        // single collect gives 10,500, while a double add would give 11,000.
        bonus.findViewById(R.id.collect).performClick();
        idle();
        assertEquals(10500L, PreferenceManager.getChips());
        // The chips button shows the total with a grouping separator.
        assertEquals("10,500", bonus.chipsButton.getText().toString());
        assertTrue(bonus.isFinishing());

        // The dashboard shows the reward and stores the day.
        assertEquals("Daily Reward",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        // Collecting leaves one record in DailyBonusStore.
        assertEquals(1, new DailyBonusStore(RuntimeEnvironment.getApplication()).getAll().size());

        // A second launch on the same day opens nothing and leaves the chips unchanged.
        assertNull(dashboardOpens());
        assertEquals(10500L, PreferenceManager.getChips());
    }

    @Test
    public void uncollectedBonusOfTodayIsOfferedAgain() {
        // Today's bonus was offered and the screen left without collecting.
        PreferenceManager.setDbDate(DashboardTest.today());
        // Today's date with collected false must still start Dailybonus.
        PreferenceManager.setDbCollected(false);
        assertEquals(Dailybonus.class.getName(), dashboardOpens().getComponent().getClassName());
    }

    @Test
    public void streakDayPicksTheChipsAndMovesToTheNextDay() {
        // This uses the same never-today date as the first test. Streak day 2 pays DAY_CHIPS[2] on
        // top of 10,000 and advances the stored day to 3.
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DATE) % 28 + 1);
        PreferenceManager.setDbCollectDay(2);
        Dailybonus bonus = open(dashboardOpens());
        bonus.findViewById(R.id.collect).performClick();
        idle();
        assertEquals(10000L + Dailybonus.DAY_CHIPS[2], PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getDbCollectDay());
    }
}

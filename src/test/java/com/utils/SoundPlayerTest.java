/*
 * Checks when SoundPlayer really plays. Each test gets a new SoundPlayer singleton and reaches its
 * private SoundPool through reflection, so plays can be checked on the Robolectric shadow.
 * topTaskFrom fakes which package owns the top task, which decides whether the app counts as in
 * the foreground.
 */
package com.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.media.SoundPool;

import com.quavalio.courtpiece.R;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SoundPlayer player;
    private ShadowSoundPool pool;

    @Before
    public void setUp() throws Exception {
        // The singleton is cleared first so getInstance builds a new player and pool, and plays
        // recorded in an earlier test cannot leak in.
        SoundPlayer.instance = null;
        player = SoundPlayer.getInstance(app);
        // Read by reflection under the field name soundPool, so renaming that field breaks this
        // setup.
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        pool = shadowOf((SoundPool) field.get(player));
    }

    private void topTaskFrom(String packageName) {
        // One running task whose top activity belongs to the given package; the app's own package
        // makes it count as in the foreground.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Dashboard");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void clickPlaysOnlyWhileTheSoundSettingIsOn() {
        topTaskFrom(app.getPackageName());
        PreferenceManager.setSound(false);
        player.playButtonClick();
        // With sound off nothing was recorded, so the later true comes only from the second click.
        assertFalse(pool.wasResourcePlayed(R.raw.button_click));
        PreferenceManager.setSound(true);
        player.playButtonClick();
        assertTrue(pool.wasResourcePlayed(R.raw.button_click));
    }

    @Test
    public void staysSilentInTheBackgroundButForTheHandComingSound() {
        topTaskFrom("com.other.app");
        PreferenceManager.setSound(true);
        player.playDealtCard();
        player.playHathComing();
        // With another package on top, the dealt-card sound is dropped while the hand-coming sound
        // still plays.
        assertFalse(pool.wasResourcePlayed(R.raw.dealt_card));
        assertTrue(pool.wasResourcePlayed(R.raw.hath_coming));
    }
}

/*
 * Drives the Setting activity under Robolectric and checks the sound, vibration and notification
 * switches, the rows that open other screens, the purchase restore and the Play Games button.
 * Messages that Setting sends to Dashboard.uiHandler are caught by a handler installed before each
 * test and kept in toDashboard in arrival order. Preferences and the static
 * BillingHelper.TEST_PURCHASES carry state between activities, so tearDown empties the purchase
 * list after each test.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;
import com.utils.SoundPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingTest {

    /**
     * Copies of every message delivered to the replacement dashboard handler, in order, so index 0
     * is a test's first message.
     */
    private final List<Message> toDashboard = new ArrayList<Message>();

    @Before
    public void setUp() {
        // Message.obtain(m) copies each message because the looper recycles the original after
        // dispatch; messages arrive only while the test idles the main looper.
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), m -> toDashboard.add(Message.obtain(m)));
    }

    @After
    public void tearDown() {
        BillingHelper.TEST_PURCHASES.clear();
    }

    private Setting open() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    // Setting ignores a click within a second of the previous one.
    private void tap(Setting setting, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void soundOffSilencesTheGameSounds() throws Exception {
        // Clearing the singleton means one is created during open(), and the pool read below
        // belongs to it.
        SoundPlayer.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The running task points at Setting, as on a device with the app in front.
        task.topActivity = new ComponentName(app.getPackageName(), Setting.class.getName());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Setting setting = open();
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        // soundPool is private, so reflection fetches it to reach the shadow that records played
        // sounds.
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(SoundPlayer.instance));

        assertTrue(((CheckBox) setting.findViewById(R.id.sound_check)).isChecked());
        // Sound starts on; one tap turns it off and stores that choice.
        tap(setting, R.id.sound_check);
        assertFalse(PreferenceManager.isSound());
        // The record is cleared so only the click below is judged.
        pool.clearPlayed();
        SoundPlayer.instance.playButtonClick();
        assertFalse(pool.wasResourcePlayed(R.raw.button_click));

        // A second tap turns sound back on, and the click sound plays again.
        tap(setting, R.id.sound_check);
        SoundPlayer.instance.playButtonClick();
        assertTrue(pool.wasResourcePlayed(R.raw.button_click));
    }

    @Test
    public void vibrationAndNotificationChoicesAreKept() {
        Setting setting = open();
        // Both taps switch their options off from the checked default.
        tap(setting, R.id.vibrate_check);
        tap(setting, R.id.push_notification_check);
        assertFalse(PreferenceManager.isVibrate());
        assertFalse(PreferenceManager.isPushNotifications());

        // A new activity reads the choices back from preferences; sound was not touched and stays
        // checked.
        Setting again = open();
        assertFalse(((CheckBox) again.findViewById(R.id.vibrate_check)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.push_notification_check)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.sound_check)).isChecked());
    }

    @Test
    public void rowsOpenHelpTutorialStoreAndFeedback() {
        Setting setting = open();
        tap(setting, R.id.help_text);
        Intent help = shadowOf(setting).getNextStartedActivity();
        assertEquals(Help.class.getName(), help.getComponent().getClassName());
        // Help opens with DATA false and Setting finishes behind it, so each later row uses a new
        // activity.
        assertFalse(help.getBooleanExtra("DATA", true));
        assertTrue(setting.isFinishing());

        setting = open();
        tap(setting, R.id.how_to_arrow);
        Intent tutorial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Playing.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(1, tutorial.getIntExtra("TUT", 0));
        // The tutorial opens Playing with TUT 1 and sets the shared tutorialMode flag.
        assertTrue(ScreenScaler.getInstance().tutorialMode);

        setting = open();
        tap(setting, R.id.removead_text);
        assertEquals(Store.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Feedback starts a chooser, and the e-mail intent sits inside it under EXTRA_INTENT.
        tap(setting, R.id.feedback_text);
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
    }

    @Test
    public void restoreFindsTheRemoveAdsBoughtInTheStore() {
        // Bought in the store earlier: the product the store sells.
        BillingHelper.TEST_PURCHASES.add(Robolectric.buildActivity(Store.class).get().skuIds[4]);
        // The Store above was only constructed, which is enough to read skuIds without running its
        // lifecycle; the purchase is in place before Setting opens.
        Setting setting = open();
        tap(setting, R.id.restore_text);
        // Restore reports success and sets both the remove-ads and restore-clicked flags.
        assertEquals("Remove Ads Successfully", dialogText(R.id.message));
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        assertTrue(PreferenceManager.isRestoreBtnClicked());
    }

    @Test
    public void restoreWithNothingBoughtOrNoNetworkSaysSo() {
        Setting setting = open();
        // The arrow starts the same restore as the text; with nothing bought, the restore-clicked
        // flag stays false.
        tap(setting, R.id.restore_arrow);
        assertEquals("You have not purchased any Pack", dialogText(R.id.message));
        assertFalse(PreferenceManager.isRestoreBtnClicked());

        // StoreTest.offline marks every network disconnected, so restore shows No Internet.
        StoreTest.offline(setting);
        tap(setting, R.id.restore_text);
        assertEquals("No Internet", dialogText(R.id.title));
    }

    @Test
    public void playGamesButtonTellsTheDashboardToDisconnectThenConnect() {
        Setting setting = open();
        // Play services count as connected at first, so the label reads Disconnect.
        assertEquals("Disconnect", ((TextView) setting.findViewById(R.id.play_service)).getText().toString());
        tap(setting, R.id.ll_play);
        // The first message to the dashboard carries 52525522 in arg1; the preference turns to
        // disconnected and Setting closes.
        assertEquals(52525522, toDashboard.get(0).arg1);
        assertFalse(PreferenceManager.isPlayServicesConnected());
        assertTrue(setting.isFinishing());

        setting = open();
        // The reopened activity reads the stored state and offers Connect; its tap sends 5252552
        // as the second message.
        assertEquals("Connect", ((TextView) setting.findViewById(R.id.play_service)).getText().toString());
        tap(setting, R.id.play_service);
        assertEquals(5252552, toDashboard.get(1).arg1);
        assertTrue(PreferenceManager.isPlayServicesConnected());
    }
}

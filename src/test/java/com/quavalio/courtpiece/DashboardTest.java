/*
 * Exercises Dashboard in Robolectric at a 1280x720 landscape size. Each test sets
 * PreferenceManager state, builds the activity and idles the main looper two seconds at a time. It
 * then taps views or posts messages to the static Dashboard.uiHandler. Results are read from the
 * next started intent, the latest dialog, the preferences, the static userDb and gameData, and a
 * cloud snapshot. The setup makes the app's task the running one and runs AsyncTasks inline. The
 * teardown empties the static billing purchase and price lists so one test's entries cannot reach
 * the next.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.inapp.billing.service.AdsHelper;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DashboardTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // As on a device, the app's own task is the running one (Dashboard.onStart reads it).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Dashboard.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // AsyncTask work runs on the calling thread, so a following idle() delivers its results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        // TEST_PURCHASES and TEST_PRICES are static, so whatever a test adds would otherwise stay
        // for later tests.
        BillingHelper.TEST_PURCHASES.clear();
        AdsHelper.TEST_PRICES.clear();
    }

    /** Today as the dashboard keeps its daily dates: year and day of the year. */
    static int today() {
        Calendar calendar = Calendar.getInstance();
        // Day numbers run 1..366, below 1000, so year * 1000 + day never overlaps between years.
        // Day 45 gives a value ending in 045. A bare day of the month (1..31) is never in this
        // form.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** A player past the first launch who has taken today's bonus. */
    private static void returningPlayer() {
        // These three settings make a launch open neither the sign-in prompt (compare
        // firstLaunchPromptsForSignIn) nor Dailybonus. This leaves started() to report only what a
        // tap opened.
        PreferenceManager.setFirstTime(1);
        PreferenceManager.setDbDate(today());
        PreferenceManager.setDbCollected(true);
    }

    private void offline() {
        // Both the network list and the active network info are emptied, so either way of asking
        // for connectivity finds none.
        shadowOf(app.getSystemService(ConnectivityManager.class)).clearAllNetworks();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        // Two seconds covers the one-second tap guard and the delayed posts of a launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Dashboard launch() {
        // setup() runs create, start and resume before the idle.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        return dashboard;
    }

    /** Taps after the dashboard's one-second double-tap guard. */
    private static void tap(View view) {
        // Idling before the click lets the guard set by the previous tap or launch expire. Idling
        // after it runs what the click posted.
        idle();
        view.performClick();
        idle();
    }

    private static Intent started(Activity activity) {
        // Robolectric removes the intent it returns, so repeated calls walk through the started
        // intents in order and then return null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startedClass(Activity activity) {
        Intent intent = started(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String latestText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void send(int what, int arg1, Object obj) {
        // obtainMessage makes uiHandler the target, so sendToTarget queues the message on that
        // handler, and the idle below handles it.
        Message message = Dashboard.uiHandler.obtainMessage(what, obj);
        message.arg1 = arg1;
        message.sendToTarget();
        idle();
    }

    private static GoogleApiClient anyClient() {
        return new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
    }

    private static void putCloudSave(String json) throws Exception {
        // putCloudSave and cloudSave open the same snapshot name with create set to true, so each
        // reads what the other wrote. await() blocks until the open result is ready.
        Snapshot snapshot = Games.Snapshots.open(anyClient(), "CallBreak-0", true).await().getSnapshot();
        snapshot.getSnapshotContents().writeBytes(json.getBytes());
        // An empty metadata change commits only the new contents.
        Games.Snapshots.commitAndClose(anyClient(), snapshot, new SnapshotMetadataChange.Builder().build()).await();
    }

    private static JSONObject cloudSave() throws Exception {
        Snapshot snapshot = Games.Snapshots.open(anyClient(), "CallBreak-0", true).await().getSnapshot();
        // The bytes are decoded with the platform default charset, the same one getBytes used to
        // write them.
        return new JSONObject(new String(snapshot.getSnapshotContents().readFully()));
    }

    @Test
    public void playButtonOpensTheTableWhenChipsCoverTwiceTheBoot() {
        returningPlayer();
        Dashboard dashboard = launch();
        tap(dashboard.findViewById(R.id.double_with_ace));

        assertEquals(Playing.class.getName(), startedClass(dashboard));
        assertEquals("DoubleSirWithAceRule", Dashboard.gameData.gameType);
        // 10,000 chips: the highest tier whose boot they cover twice is the one starting at 5,000.
        assertEquals(5000L, Dashboard.gameData.bootValue);
    }

    @Test
    public void playButtonShowsTheOutOfChipsAlertWhoseBuyChipsOpensTheStore() {
        returningPlayer();
        // 150 chips fail the twice-the-boot check, so the play button shows the alert instead of
        // starting Playing.
        PreferenceManager.setChips(150);
        Dashboard dashboard = launch();
        tap(dashboard.findViewById(R.id.single_sir));

        assertEquals("Out of Chips", latestText(R.id.title));
        Button buy = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.button2);
        assertEquals("Buy Chips", buy.getText().toString());
        // Nothing may be started before Buy Chips is tapped.
        assertNull(started(dashboard));
        tap(buy);
        assertEquals(Store.class.getName(), startedClass(dashboard));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        returningPlayer();
        Dashboard dashboard = launch();
        tap(dashboard.findViewById(R.id.select_table));
        // Each started() call consumes one intent, so every check sees only the intent from the
        // tap just before it.
        assertEquals(PlayTable.class.getName(), startedClass(dashboard));
        tap(dashboard.findViewById(R.id.chip_btn));
        assertEquals(Store.class.getName(), startedClass(dashboard));
        tap(dashboard.findViewById(R.id.removead_bg));
        // Remove ads also opens Store.
        assertEquals(Store.class.getName(), startedClass(dashboard));
        tap(dashboard.findViewById(R.id.setting_btn));
        assertEquals(Setting.class.getName(), startedClass(dashboard));

        tap(dashboard.findViewById(R.id.profile_frame));
        Intent profile = started(dashboard);
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        // The defaults passed here are the opposite of the expected values, so each assertion
        // proves the extra was set: MyProfile true, FromWhere false, and DATA false.
        assertTrue(profile.getBooleanExtra("MyProfile", false));
        assertFalse(profile.getBooleanExtra("FromWhere", true));

        tap(dashboard.findViewById(R.id.howtoplay_btn));
        Intent help = started(dashboard);
        assertEquals(Help.class.getName(), help.getComponent().getClassName());
        assertFalse(help.getBooleanExtra("DATA", true));
    }

    @Test
    public void rateOpensTheStorePageAndIsRewardedOnce() {
        returningPlayer();
        // The controller is kept so the test can drive pause and resume as if the player came back
        // from the store page.
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard dashboard = controller.get();
        tap(dashboard.findViewById(R.id.rate_bg));
        Intent rate = started(dashboard);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quavalio.courtpiece",
                rate.getDataString());

        // Coming back rewards the rating: 10,000 + 5,000 = 15,000. The same total is written to
        // userDb as the string "15000".
        controller.pause().resume();
        assertEquals(15000L, PreferenceManager.getChips());
        assertEquals("Congratulations! You earned 5,000 chips as rated this App", latestText(R.id.message));
        assertEquals("15000", Dashboard.userDb.getUser(PreferenceManager.getId()).get(Dashboard.gameData.chipsKey));

        // A second return adds nothing.
        controller.pause().resume();
        assertEquals(15000L, PreferenceManager.getChips());
    }

    @Test
    public void shareSendsTheInviteOnlyWhileOnline() {
        returningPlayer();
        Dashboard dashboard = launch();
        tap(dashboard.findViewById(R.id.share_bg));
        Intent share = started(dashboard);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me on Court Piece "));

        offline();
        // With no network, the share tap starts nothing.
        tap(dashboard.findViewById(R.id.share_bg));
        assertNull(started(dashboard));
    }

    @Test
    public void backAsksBeforeQuitting() {
        returningPlayer();
        Dashboard dashboard = launch();
        dashboard.onBackPressed();
        Dialog exit = dashboard.exitDialog;
        assertEquals("Confirm Exit", latestText(R.id.title));
        // button2 dismisses the dialog and the dashboard keeps running. button1 finishes it.
        exit.findViewById(R.id.button2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        // The same exitDialog instance is shown again rather than a new one.
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.button1).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void firstLaunchPromptsForSignInAndSeedsTheLeaderboard() {
        // Without returningPlayer this is a first launch: the sign-in prompt appears and userDb is
        // seeded with leaderboard rows such as leader_1.
        Dashboard dashboard = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(" Google Play Sign In", latestText(R.id.title));
        assertEquals("Aarav", Dashboard.userDb.getUser("leader_1").get(Dashboard.gameData.nameKey));

        // button1 cancels. The client stays disconnected and the preference flag stays false.
        prompt.findViewById(R.id.button1).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(PreferenceManager.isPlayServicesConnected());
        assertFalse(Dashboard.apiClient.isConnected());

        // Once cancelled, the prompt is not shown again.
        launch();
        // The latest dialog is still the first prompt, so the second launch showed no dialog at
        // all.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void signInLoadsACloudSaveWithMoreGamesPlayed() throws Exception {
        // The cloud save has played 5, more than the local 0, so signing in loads it.
        putCloudSave("{\"un\":\"Cloud Player\",\"Chips\":777,\"user_played\":5,\"user_won\":2,\"user_big_win\":100,\"third_task_count\":7}");
        launch();
        // button2 signs in.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button2));

        assertTrue(Dashboard.apiClient.isConnected());
        assertEquals(777L, PreferenceManager.getChips());
        assertEquals("Cloud Player", PreferenceManager.getUserName());
        // The loaded played count goes into userDb as the string "5", and third_task_count into
        // the preferences.
        assertEquals("5", Dashboard.userDb.getUser(PreferenceManager.getId()).get(Dashboard.gameData.playedKey));
        assertEquals(7, PreferenceManager.getThirdTaskCount());
    }

    @Test
    public void aLaterMonthsSameDayNumberIsANewDay() {
        // The last launch and the last bonus were on this day number of another month.
        returningPlayer();
        int dayNumber = Calendar.getInstance().get(Calendar.DATE);
        // A bare day of the month is never in today()'s year * 1000 + day form, so the launch
        // treats it as a new day. It resets firstTaskDaily from 3 to 0 and offers Dailybonus.
        PreferenceManager.setDbDate(dayNumber);
        PreferenceManager.setDate(dayNumber);
        PreferenceManager.setFirstTaskDaily(3);
        Dashboard dashboard = launch();

        assertEquals(0, PreferenceManager.getFirstTaskDaily());
        assertEquals(Dailybonus.class.getName(), startedClass(dashboard));
    }

    @Test
    public void signInKeepsAndUploadsTheLocalGameWhenTheCloudHasNotPlayedMore() throws Exception {
        // Cloud played 0 is not more than the local count, so the local 10,000 chips are kept and
        // uploaded over the cloud's 777.
        putCloudSave("{\"Chips\":777,\"user_played\":0}");
        launch();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button2));

        assertEquals(10000L, PreferenceManager.getChips());
        assertEquals(10000L, cloudSave().getLong("Chips"));
    }

    @Test
    public void signInOfflineTellsThereIsNoInternet() {
        // Offline before launch: button2 shows No Internet while the prompt stays open and the
        // client stays disconnected.
        offline();
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.button2));

        assertEquals("No Internet", latestText(R.id.title));
        assertTrue(prompt.isShowing());
        assertFalse(Dashboard.apiClient.isConnected());
    }

    @Test
    public void settingMessagesConnectAndSignOut() {
        returningPlayer();
        // With the flag false, the launch does not connect, so the messages below are what change
        // the state.
        PreferenceManager.setPlayServicesConnected(false);
        launch();
        assertFalse(Dashboard.apiClient.isConnected());

        // Message 0 with this arg1 connects and sets the flag. Message 0 with the arg1 below
        // disconnects and clears it.
        send(0, 5252552, null);
        assertTrue(Dashboard.apiClient.isConnected());
        assertTrue(PreferenceManager.isPlayServicesConnected());

        send(0, 52525522, null);
        assertFalse(Dashboard.apiClient.isConnected());
        assertFalse(PreferenceManager.isPlayServicesConnected());
    }

    @Test
    public void chipsChangeMessageUploadsTheSavedGame() throws Exception {
        returningPlayer();
        Dashboard dashboard = launch();
        // Chips are changed in the preferences after the launch. Message 1033 uploads them to the
        // cloud save and refreshes the chips button to "4,321".
        PreferenceManager.setChips(4321);
        send(1033, 0, null);

        assertEquals(4321L, cloudSave().getLong("Chips"));
        assertEquals("4,321", ((Button) dashboard.findViewById(R.id.chip_btn)).getText().toString());
    }

    @Test
    public void billingInventoryAndPricesAreQueriedAtStart() {
        // One owned product and one price entry for the billing queries at start. These set the
        // purchase flag and fill DETAILS_LIST with one entry.
        BillingHelper.TEST_PURCHASES.add("courtpieceremoveads");
        AdsHelper.TEST_PRICES.put("courtpiecepack4", "$4.99");
        returningPlayer();
        Dashboard dashboard = launch();

        assertTrue(PreferenceManager.hasPurchase());
        assertEquals(1, dashboard.bundleHolder.getStringArrayList("DETAILS_LIST").size());
    }

    @Test
    public void leavingUnbindsTheBillingServiceEvenWhenItNeverConnected() {
        returningPlayer();
        // Binding to this action fails in Robolectric, so the billing service never connects.
        // Destroying the activity must still unbind exactly one connection.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        idle();
        controller.destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void redirectLinkThatNoAppOpensLeavesTheDashboardOpen() {
        returningPlayer();
        Dashboard dashboard = launch();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dashboard.redirectAction = "REDIRECT";
        dashboard.redirectUrl = "court://nowhere";
        tap(dashboard.findViewById(R.id.html_btn_fram));
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void nothingBoughtLeavesThePurchaseFlagOff() {
        returningPlayer();
        launch();
        // With TEST_PURCHASES empty, the flag stays false.
        assertFalse(PreferenceManager.hasPurchase());
    }

    @Test
    public void interstitialIsPreloadedForWinnerAndReloadedAfterShowing() {
        returningPlayer();
        launch();
        // The interstitial is loaded after launch and is loaded again right after showAd.
        assertTrue(Dashboard.adsController.isLoaded());
        Dashboard.adsController.showAd();
        assertTrue(Dashboard.adsController.isLoaded());
    }

    @Test
    public void removedAdsHideTheRemoveAdsButton() {
        returningPlayer();
        PreferenceManager.setRemoveAdPurchased(true);
        Dashboard dashboard = launch();
        // With remove-ads bought, the frame holding the button is GONE.
        assertEquals(View.GONE, dashboard.findViewById(R.id.ads_frame).getVisibility());
    }

    @Test
    public void otherScreensMessagesReachTheDashboard() throws Exception {
        returningPlayer();
        Dashboard dashboard = launch();

        // Coins ran out during a game.
        send(2009, 1, null);
        // Message 2009 with arg1 1, posted just above, shows the out-of-chips alert. Message 1005
        // starts Playing.
        assertEquals("Out of Chips", latestText(R.id.title));

        // Winner's tutorial "Continue" joins a table.
        send(1005, 0, null);
        assertEquals(Playing.class.getName(), startedClass(dashboard));

        int players = Dashboard.gameData.players.size();
        // Message 1022 adds the player in its JSON. The second player, whose chips are "0", is not
        // added, so the count rises only once.
        send(1022, 0, "{\"data\":{\"uid\":\"u7\",\"pp\":\"1\",\"un\":\"Guest\",\"iP\":\"10.0.0.7\",\"chips\":\"900\"}}");
        assertEquals(players + 1, Dashboard.gameData.players.size());
        send(1022, 0, "{\"data\":{\"uid\":\"u8\",\"pp\":\"1\",\"un\":\"Broke\",\"iP\":\"10.0.0.8\",\"chips\":\"0\"}}");
        assertEquals(players + 1, Dashboard.gameData.players.size());

        // Message 1018 sets deck and mode from its JSON and starts Dashboard.
        send(1018, 0, "{\"deck\":2,\"mode\":\"K\"}");
        assertEquals(2, Dashboard.gameData.deck);
        assertEquals("K", Dashboard.gameData.mode);
        assertEquals(Dashboard.class.getName(), startedClass(dashboard));

        PreferenceManager.setHasPurchase(true);
        PreferenceManager.setRemoveAdPurchased(true);
        // With both purchase flags set, the ad error code still leaves adsShown true.
        send(com.ads.AdEvents.adErrorCode, 0, null);
        assertTrue(dashboard.adsShown);
    }
}

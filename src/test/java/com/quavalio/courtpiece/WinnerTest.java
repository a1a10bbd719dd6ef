/*
 * Runs the Winner result screen under Robolectric and checks what it shows and sends. The intent
 * carries the hand counts, the boot value, the win flag and three player maps. setUp replaces the
 * static Playing.handler and Dashboard.uiHandler with main-looper handlers that store a copy of
 * every message in toGame and toDashboard, so tests can assert on what the screen sent. Each
 * button press goes through click, which advances the looper clock, clicks, then drains the looper
 * so posted work has run before the asserts.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class WinnerTest {

    /**
     * Every message Winner sends to the game or dashboard handler lands in one of these lists;
     * JUnit builds a new test instance per test, so each test starts with both lists empty.
     */
    private final List<Message> toGame = new ArrayList<Message>();
    private final List<Message> toDashboard = new ArrayList<Message>();

    @Before
    public void setUp() {
        // Keep copies: a Message is recycled once its handler has run.
        Playing.handler = new Handler(Looper.getMainLooper(), m -> toGame.add(Message.obtain(m)));
        // These handlers are static fields read by Winner, so they must be in place before any
        // activity is built.
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), m -> toDashboard.add(Message.obtain(m)));
        Dashboard.adsController = new InterstitialAdManager(Robolectric.buildActivity(Activity.class).get(), null);
        // Winner shows only the first word of each name, as the asserts on user_name slots show.
        PreferenceManager.setUserName("Asha Rao");
    }

    /**
     * Builds one DATA entry under the ScreenScaler singleton's nameKey and picKey, with the avatar
     * as a numeric string.
     */
    private HashMap<String, String> player(String name, String avatar) {
        ScreenScaler sc = ScreenScaler.getInstance();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(sc.nameKey, name);
        map.put(sc.picKey, avatar);
        return map;
    }

    /**
     * Passes the hand counts swapped with the win flag: won gives MY_HAND 8 and OPPO_HAND 5, lost
     * gives 5 and 8. So winner_hath_count reads 8 and losser_hath_count 5 in both cases. The
     * double-pay extra is only added when asked, so otherwise it is absent rather than false.
     */
    private Winner open(boolean won, boolean doublePay) {
        ArrayList<HashMap<String, String>> players = new ArrayList<HashMap<String, String>>();
        players.add(player("Ravi Kumar", "2"));
        players.add(player("Meena", "3"));
        players.add(player("John", "4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class)
                .putExtra("MY_HAND", won ? 8 : 5).putExtra("OPPO_HAND", won ? 5 : 8)
                .putExtra("BOOT_VALUE", 500L).putExtra("WINNER", won).putExtra("DATA", players);
        if (doublePay) {
            intent.putExtra("isShowDoublePay", true);
        }
        return Robolectric.buildActivity(Winner.class, intent).setup().get();
    }

    /**
     * Resolves the view id from its name at run time, so slots such as user_name1 to user_name4
     * can be named as strings.
     */
    private String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    private int visibility(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).getVisibility();
    }

    private void click(Activity a, int id) {
        // Clicks within a second of the last one are ignored (the clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(id).performClick();
        // Runs whatever the click posted, so the sent message is already in toGame or toDashboard
        // when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsAWonRoundAndContinueAsksTheTableForTheNextRound() throws Exception {
        // 1000 chips is exactly twice the boot of 500, the smallest amount that still leads to a
        // next round; the test with 999 ends the game instead.
        PreferenceManager.setChips(1000);
        Winner winner = open(true, false);
        assertEquals("8", ((TextView) winner.findViewById(R.id.winner_hath_count)).getText().toString());
        assertEquals("5", ((TextView) winner.findViewById(R.id.losser_hath_count)).getText().toString());
        // The player and the partner (DATA 1) win; DATA 0 and 2 lose.
        assertEquals("Asha", text(winner, "user_name1"));
        assertEquals("Meena", text(winner, "user_name2"));
        assertEquals("Ravi", text(winner, "user_name3"));
        assertEquals("John", text(winner, "user_name4"));
        // On a win the player sits in slot 1, so its tag shows and the slot 3 tag is hidden.
        assertEquals(View.VISIBLE, visibility(winner, "tag_you1"));
        assertEquals(View.INVISIBLE, visibility(winner, "tag_you3"));
        // Without isShowDoublePay the double-pay image is removed from layout, not just hidden.
        assertEquals(View.GONE, winner.findViewById(R.id.doublepayimage).getVisibility());
        // The loaded ad of the dashboard's manager was shown.
        assertTrue(ShadowLog.getLogsForTag(">>Interstitial Ads >>").toString().contains("Opened"));

        click(winner, R.id.continu);
        assertEquals(1, toGame.size());
        // Continue sends code 1017 with a JSON payload whose en is GS and whose data.time is
        // 10000.
        assertEquals(1017, toGame.get(0).what);
        JSONObject payload = (JSONObject) toGame.get(0).obj;
        assertEquals("GS", payload.getString("en"));
        assertEquals(10000, payload.getJSONObject("data").getInt("time"));
        assertTrue(winner.isFinishing());
    }

    @Test
    public void showsALostRoundWithDoublePay() {
        PreferenceManager.setRemoveAdPurchased(true);
        Winner winner = open(false, true);
        assertEquals("8", ((TextView) winner.findViewById(R.id.winner_hath_count)).getText().toString());
        assertEquals("5", ((TextView) winner.findViewById(R.id.losser_hath_count)).getText().toString());
        // On a loss the opponents (DATA 0 and 2) fill slots 1 and 2, and the player and partner
        // fill slots 3 and 4.
        assertEquals("Ravi", text(winner, "user_name1"));
        assertEquals("John", text(winner, "user_name2"));
        assertEquals("Asha", text(winner, "user_name3"));
        assertEquals("Meena", text(winner, "user_name4"));
        assertEquals(View.VISIBLE, visibility(winner, "tag_you3"));
        assertEquals(View.INVISIBLE, visibility(winner, "tag_you1"));
        assertEquals(View.VISIBLE, winner.findViewById(R.id.doublepayimage).getVisibility());
        // With remove-ads bought no ad is shown.
        assertFalse(ShadowLog.getLogsForTag(">>Interstitial Ads >>").toString().contains("Opened"));
    }

    @Test
    public void continueWithLessThanTwiceTheBootAndExitEndTheGame() {
        // 999 is below 2 × 500 = 1000, so continue sends the same end-of-game code 2010 as exit.
        PreferenceManager.setChips(999);
        Winner winner = open(true, false);
        click(winner, R.id.continu);
        assertEquals(1, toGame.size());
        assertEquals(2010, toGame.get(0).what);
        assertTrue(winner.isFinishing());

        // Cleared so the second count covers only the exit button's message.
        toGame.clear();
        Winner other = open(true, false);
        click(other, R.id.exit);
        assertEquals(1, toGame.size());
        assertEquals(2010, toGame.get(0).what);
        assertTrue(other.isFinishing());
    }

    @Test
    public void tutorialResultReturnsToTheDashboard() {
        // Only the Tutorial flag is set; the bot names and the hand count of 9 come from Winner
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class).putExtra("Tutorial", true);
        Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
        assertEquals("Asha", text(winner, "user_name1"));
        assertEquals("Ghoonghroo", text(winner, "user_name2"));
        assertEquals("Majnu", text(winner, "user_name4"));
        assertEquals(View.VISIBLE, visibility(winner, "tag_you1"));
        assertEquals("9", ((TextView) winner.findViewById(R.id.winner_hath_count)).getText().toString());

        click(winner, R.id.continu);
        assertEquals(1, toDashboard.size());
        // The tutorial sends code 1005 to the dashboard and nothing to the game handler.
        assertEquals(1005, toDashboard.get(0).what);
        assertTrue(toGame.isEmpty());
        assertTrue(winner.isFinishing());
    }

    @Test
    public void message2009ClosesTheScreen() {
        Winner winner = open(true, false);
        // The handler is called directly on the test thread, so no looper run is needed before the
        // check.
        new WinnerFinishHandler(winner).handleMessage(Message.obtain(null, 2009));
        assertTrue(winner.isFinishing());
    }
}

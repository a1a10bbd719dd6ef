/*
 * Robolectric tests for Playing2, a six-seat game in which each seat gets eight of 48 cards. open
 * replaces the table's Random with a seeded one so deals repeat, and stops the real-time Timer.
 * countDown then runs the countdown ticks by hand. runUntil advances the main looper one task at a
 * time: it plays the local seat through playMyTurn, checks each card and trick through observe,
 * and keeps the first activity the table starts, which is the Winner screen. observe builds up
 * state across calls (a copy of each dealt hand, how far into the current trick it has checked,
 * the expected next leader and per-team tallies), and each test gets a fresh instance of it. setUp
 * and tearDown set and reset the statics that tables share.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.quavalio.core.GameState;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class Playing2Test {

    // seeds of the deck: with the first, a computer seat takes the first turn and lays the hukum;
    // with the second, the local player does
    private static final long COMPUTER_FIRST = 1L, ME_FIRST = 2L;

    /**
     * Set by open; tearDown uses it to stop the countdown Timer.
     */
    private Playing2 table;
    /**
     * Null until runUntil sees the table start an activity; once set, it is never overwritten.
     */
    private Intent winner;
    // what the test saw of the round: the deal per seat, the trick's cards checked, the winner of
    // the last trick, and the hands and mindis per team
    private final List<List<Object>> dealt = new ArrayList<List<Object>>();
    /**
     * seen is the index of the next card of the current trick to check; expectedLead of -1 means
     * no trick has ended yet, so the first lead goes unchecked. Even seats form the local team.
     */
    private int seen, expectedLead = -1, myHands, myMindis, oppoHands, oppoMindis;
    /**
     * counted keeps a six-card trick from being scored twice while it stays on the table across
     * several tasks; sawHukum records that a chosen trump was ever shown face up.
     */
    private boolean counted, sawHukum;

    @Before
    public void setUp() {
        // These statics are filled before any table is opened.
        Dashboard.adsController = new InterstitialAdManager(Robolectric.buildActivity(Activity.class).get(), null);
        PreferenceManager.setChips(10000);
    }

    @After
    public void tearDown() {
        // The Timer runs on its own thread, so it is stopped so that it does not outlive the test.
        if (table != null)
            table.stopTimer();
        // These statics outlive a test, so they are reset for the next one.
        GameState.isOpenHukamRound = false;
        Playing.handler = null;
    }

    private Playing2 open(long seed) {
        table = Robolectric.buildActivity(Playing2.class).setup().get();
        // The Random is replaced before the countdown ends, so the deal that follows comes from
        // the seed.
        table.random = new Random(seed);
        // the countdown's Timer runs in real time: the test runs its ticks itself (countDown)
        table.stopTimer();
        return table;
    }

    private void countDown() {
        table.stopTimer();
        // a tick the Timer posted before it stopped runs first
        shadowOf(Looper.getMainLooper()).idle();
        // Ticks run one after another until countdown drops below zero.
        while (table.countdown >= 0)
            new CountdownTask(table).run();
    }

    private ArrayList hand(int seat) {
        GameState g = table.gameState;
        // Seat order: 0 is the local player, then left, left2, top, right2 and right; a seat
        // outside 0..5 throws.
        return new ArrayList[] {g.handCards, g.leftHand, g.left2Hand, g.topHand, g.right2Hand, g.rightHand}[seat];
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Runs the table one task at a time, playing the local seat, until done.
    private void runUntil(BooleanSupplier done) {
        // The 50000-task bound makes a stalled table fail the test instead of looping forever.
        for (int task = 0; !done.getAsBoolean(); task++) {
            assertTrue("the table stopped", task < 50000);
            playMyTurn();
            // Exactly one queued task runs per pass, so observe sees every state in between,
            // including a full six-card trick before it is cleared.
            shadowOf(Looper.getMainLooper()).runOneTask();
            observe();
            if (winner == null)
                winner = shadowOf(table).getNextStartedActivity();
        }
    }

    // The local player: lays card 0 face down when asked, else plays a card the rules allow.
    private void playMyTurn() {
        // Does nothing unless the table accepts a tap.
        if (!table.canPlay)
            return;
        // Before the game starts, the only tap expected is laying the face-down hukum, and card 0
        // is used.
        if (!table.gameStarted) {
            table.cardViews[0].performClick();
            return;
        }
        if (!table.isMyTurn)
            return;
        ArrayList hand = table.gameState.handCards;
        // In an open-hukum round the seat that opened it must play trump if it holds any;
        // otherwise the led suit is followed.
        String suit = GameState.isOpenHukamRound && table.hukumSeat == 0 && GameState.hasSuit(hand, table.gameState.trumpSuit)
                ? table.gameState.trumpSuit : table.gameState.leadSuit;
        int pick = 0;
        // Picks the last card of the wanted suit; if none matches, pick stays 0 and any card goes.
        for (int i = 0; i < hand.size(); i++) {
            if (GameState.suitOf((String) hand.get(i)).equals(suit))
                pick = i;
        }
        table.cardViews[pick].performClick();
    }

    // Checks every card that reaches the table and every trick's winner.
    private void observe() {
        GameState g = table.gameState;
        int cards = 0;
        for (int seat = 0; seat < 6; seat++)
            cards += hand(seat).size();
        // 48 cards in hand means the full deal (6 × 8) is out; it is copied once, while dealt is
        // still empty.
        if (dealt.isEmpty() && cards == 48) {
            for (int seat = 0; seat < 6; seat++)
                dealt.add(new ArrayList<Object>(hand(seat)));
        }
        // A trumpSuit of "N" means no hukum is open yet.
        if (!g.trumpSuit.equals("N") && table.trumpCardView.getVisibility() == View.VISIBLE)
            sawHukum = true;
        ArrayList trick = g.tableCards;
        // A trick shorter than what was already checked means the table was cleared, so checking
        // restarts at its first card.
        if (trick.size() < seen) {
            seen = 0;
            counted = false;
        }
        for (; seen < trick.size(); seen++) {
            String card = (String) trick.get(seen);
            // Seats play in turn from the leader: with leadSeat 4, the card at index 3 comes from
            // seat (4 + 3) % 6 = 1.
            int seat = (g.leadSeat + seen) % 6;
            if (seen == 0 && expectedLead >= 0)
                assertEquals("the winner of the last hand leads", expectedLead, g.leadSeat);
            // Removing the card from the seat's dealt copy proves it came from that hand and was
            // played only once.
            assertTrue(card + " from seat " + seat + "'s hand", dealt.get(seat).remove(card));
            // An off-suit card is allowed only if that seat's hand still holds none of the led
            // suit.
            if (seen > 0 && !GameState.suitOf(card).equals(g.leadSuit))
                assertFalse(card + ": seat " + seat + " holds " + g.leadSuit, GameState.hasSuit(hand(seat), g.leadSuit));
        }
        if (trick.size() == 6 && !counted) {
            counted = true;
            // The lead card is best until beaten: a card of the same suit wins on higher
            // rankValue, and a card of another suit wins only if it is trump. For example, with
            // trump S, S-4-0 beats a led K-12-0.
            String best = (String) trick.get(0);
            int mindis = 0;
            for (Object o : trick) {
                String card = (String) o;
                boolean higher = GameState.suitOf(card).equals(GameState.suitOf(best))
                        ? GameState.rankValue(card) > GameState.rankValue(best) : GameState.suitOf(card).equals(g.trumpSuit);
                if (higher)
                    best = card;
                // Each card whose rankValue is 10 counts as one mindi, and the trick's winner
                // takes them.
                if (GameState.rankValue(card) == 10)
                    mindis++;
            }
            // The winner's seat is its index in the trick moved on from leadSeat, and that seat
            // must lead the next trick.
            expectedLead = (g.leadSeat + trick.indexOf(best)) % 6;
            if (expectedLead % 2 == 0) {
                myHands++;
                myMindis += mindis;
            } else {
                oppoHands++;
                oppoMindis += mindis;
            }
        }
    }

    @Test
    public void dealsEightCardsToEachOfTheSixSeats() {
        open(COMPUTER_FIRST);
        // The deal only follows once the countdown has finished.
        countDown();
        runUntil(() -> table.cardViews[0].getVisibility() == View.VISIBLE);
        HashSet<Object> all = new HashSet<Object>();
        for (int seat = 0; seat < 6; seat++) {
            assertEquals(8, hand(seat).size());
            all.addAll(hand(seat));
        }
        // The union of the six hands equals cardNames, so with 8 cards per seat no card is dealt
        // twice.
        assertEquals(new HashSet<Object>(Arrays.asList((Object[]) table.cardNames)), all);
        for (int i = 0; i < 8; i++)
            assertEquals(table.gameState.handCards.get(i), table.cardViews[i].getContentDescription());
    }

    @Test
    public void playsARoundAgainstFiveComputerSeatsUpToWinner() {
        // The boot is set before open and is later expected back in the Winner intent.
        ScreenScaler.getInstance().bootValue = 500L;
        open(COMPUTER_FIRST);
        countDown();
        runUntil(() -> winner != null);
        assertTrue("a computer seat laid the hukum", table.gameState.firstTurnSeat != 0);
        assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
        assertTrue("the hukum was opened", sawHukum);
        for (List<Object> left : dealt)
            assertTrue("every card was played: " + left, left.isEmpty());
        // Eight tricks of six cards use up all 48 cards; the deck holds four mindis in all.
        assertEquals(8, myHands + oppoHands);
        assertEquals(4, myMindis + oppoMindis);
        assertEquals(myHands, winner.getIntExtra("MY_HAND", -1));
        assertEquals(oppoHands, winner.getIntExtra("OPPO_HAND", -1));
        assertEquals(myMindis, winner.getIntExtra("MY_MINDI", -1));
        assertEquals(oppoMindis, winner.getIntExtra("OPPO_MINDI", -1));
        assertEquals(6, winner.getIntExtra("Player", 0));
        // The local team wins on more mindis, or on equal mindis and more tricks.
        assertEquals(myMindis > oppoMindis || (myMindis == oppoMindis && myHands > oppoHands),
                winner.getBooleanExtra("WINNER", !table.getWinner()));
        assertEquals(5, ((ArrayList) winner.getSerializableExtra("DATA")).size());
        assertEquals("Winner's continue check gets the table's boot", 500L, winner.getLongExtra("BOOT_VALUE", 0));
        // After a second no card slot is still animating, so the cleared trick is not drawn again.
        idle(1000);
        for (View slot : table.cardSlots)
            assertNull("the cleared trick's card is not drawn on", slot.getAnimation());
    }

    @Test
    public void theFirstTurnSeatLaysTheHukumFaceDownAndLeads() {
        // With this seed the local seat takes the first turn.
        open(ME_FIRST);
        countDown();
        runUntil(() -> table.canPlay);
        assertEquals(0, table.gameState.firstTurnSeat);
        assertEquals(View.VISIBLE, table.tutorialFrame.getVisibility());
        String card = (String) table.gameState.handCards.get(3);
        // Tapping a card here lays it face down as the hukum instead of playing it.
        table.cardViews[3].performClick();
        idle(1500);
        assertEquals(Arrays.asList(card), table.hiddenHukum);
        assertFalse(table.gameState.handCards.contains(card));
        assertEquals(7, table.gameState.handCards.size());
        assertEquals(View.VISIBLE, table.hukumCard.getVisibility());
        // The trump stays "N" while the hukum is face down, and the local seat then leads.
        assertEquals("N", table.gameState.trumpSuit);
        assertTrue(table.gameStarted && table.isMyTurn && table.canPlay);
    }

    @Test
    public void winnersContinueStartsTheNextRoundOnThisTable() {
        open(COMPUTER_FIRST);
        // Runs the table's show-winner step directly, which starts Winner.
        new ShowWinnerOuterRunnable(table).run();
        idle(100);
        // Winner is built from the very intent the table started, so its continue button acts on
        // this table.
        Winner result = Robolectric.buildActivity(Winner.class, shadowOf(table).getNextStartedActivity()).setup().get();
        idle(2000);
        result.findViewById(R.id.continu).performClick();
        idle(10);
        // Continue starts a new countdown on the same table instead of closing it.
        assertNotNull("the countdown to the next round runs", table.countdownTimer);
        assertTrue("it counts down the seconds Winner sends", table.countdown > 0);
        countDown();
        // The next round counts as started once observe has copied a fresh deal.
        runUntil(() -> !dealt.isEmpty());
        assertTrue(result.isFinishing());
        assertFalse(table.isFinishing());
        assertEquals(View.VISIBLE, table.avatarView6.getVisibility());
    }

    @Test
    public void aTappedCardMustFollowTheLedSuit() {
        open(COMPUTER_FIRST);
        GameState g = table.gameState;
        // Builds a trick by hand: seat 1 leads K-12-0, and the local seat holds L-9-0 and K-5-0.
        g.dealCard(1, "K-12-0");
        g.startTrick(1);
        g.playCard(1, "K-12-0");
        g.dealCard(0, "L-9-0");
        g.dealCard(0, "K-5-0");
        table.gameStarted = true;
        Playing2.giveTurn(table, 0);
        // updateHand lays the hand out in order, so cardViews[0] is L-9-0 and cardViews[1] is
        // K-5-0.
        table.updateHand();

        table.cardViews[0].performClick();
        // A refused tap leaves canPlay true; an accepted one clears it.
        assertTrue("L-9-0 refused while a spade is held", table.canPlay);
        table.cardViews[1].performClick();
        assertFalse(table.canPlay);
        // The played card reaches tableCards only after a short delay.
        idle(350);
        assertEquals(Arrays.asList("K-12-0", "K-5-0"), g.tableCards);

        // with no card of the led suit, any card goes
        table.handler.removeCallbacksAndMessages(null);
        // Only L-9-0 is left, which is not of the led suit, so the tap must be taken.
        g.startTrick(1);
        g.dealCard(1, "K-13-0");
        g.playCard(1, "K-13-0");
        Playing2.giveTurn(table, 0);
        table.updateHand();
        table.cardViews[0].performClick();
        idle(350);
        assertEquals(Arrays.asList("K-13-0", "L-9-0"), g.tableCards);
    }

    @Test
    public void theSeatThatOpenedTheHukumMustPlayTrump() {
        open(COMPUTER_FIRST);
        GameState g = table.gameState;
        g.dealCard(1, "K-12-0");
        g.startTrick(1);
        g.playCard(1, "K-12-0");
        g.dealCard(0, "L-9-0");
        g.dealCard(0, "S-4-0");
        // The local seat opened the hukum this round and holds a trump, so it must play S even
        // though nothing forces it to follow K.
        g.trumpSuit = "S";
        GameState.isOpenHukamRound = true;
        table.hukumSeat = 0;
        table.gameStarted = true;
        Playing2.giveTurn(table, 0);
        table.updateHand();

        table.cardViews[0].performClick();
        assertTrue("L-9-0 refused: the hukum must be played", table.canPlay);
        table.cardViews[1].performClick();
        idle(350);
        assertEquals(Arrays.asList("K-12-0", "S-4-0"), g.tableCards);
        // Playing the trump ends the open-hukum round.
        assertFalse(GameState.isOpenHukamRound);
    }

    @Test
    public void exitFromTheDialogOrFromWinnerClosesTheTable() {
        List<Message> toDashboard = new ArrayList<Message>();
        // Dispatched messages get recycled, so the handler records copies of what the table sends
        // to Dashboard.
        Dashboard.uiHandler = new Handler(Looper.getMainLooper(), m -> toDashboard.add(Message.obtain(m)));
        open(COMPUTER_FIRST);
        table.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // button2 cancels the exit and leaves the table open.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(table.isFinishing());
        table.onBackPressed();
        // button1 confirms the exit: the table finishes and sends 2009 with arg1 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        idle(10);
        assertTrue(table.isFinishing() && table.exitRequested);
        assertEquals(2009, toDashboard.get(0).what);
        assertEquals(2, toDashboard.get(0).arg1);

        Playing2 other = open(COMPUTER_FIRST);
        // Playing.handler is the static handler of the most recently opened table, and message
        // 2010 closes it.
        Playing.handler.sendEmptyMessage(2010);
        idle(10);
        assertTrue(other.isFinishing());
        // Cleared so the recording handler does not leak into later tests.
        Dashboard.uiHandler = null;
    }
}

/*
 * Robolectric tests for Playing, a four-seat game in which each hand gets 13 of 52 cards. setUp
 * gives every test a player id, 10000 chips, an initialized database and a 100-chip SingleSir
 * table, and sends messages meant for Dashboard into toDashboard. Tests either play a whole round
 * through the table's own timers, or take a quietTable whose pending helpers are dropped and then
 * set cards by hand. They check card legality, trick winners, hukum rules and payouts. step
 * advances the main looper and briefly sleeps while the countdown thread still runs, since that
 * thread ticks in real time.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.game.MessageCodes;
import com.quavalio.core.Database;
import com.quavalio.core.GameState;
import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayingTest {
	/**
	 * Copies of every message sent to Dashboard, kept in the order sent.
	 */
	private final List<Message> toDashboard = new ArrayList<Message>();

	@Before
	public void setUp() {
		Dashboard.uiHandler = new Handler(Looper.getMainLooper(), m -> toDashboard.add(Message.obtain(m)));
		PreferenceManager.setId("player-1");
		PreferenceManager.setChips(10000L);
		// The database is created once and closed again before any table is opened.
		Database database = new Database(RuntimeEnvironment.getApplication());
		database.initialize();
		database.close();
		ScreenScaler sc = ScreenScaler.getInstance();
		// A boot of 100 sets the chip changes the payout tests expect.
		sc.bootValue = 100L;
		sc.maxCard = "K";
		sc.tutorialMode = false;
		sc.gameType = "SingleSir";
	}

	private Playing open(Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playing.class);
		// With no extras the table opens the way Dashboard opens it.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(Playing.class, intent).setup().get();
	}

	// Lets the countdown timer (a real thread) tick, then runs the table's clock on by ms.
	private void step(Playing p, long ms) {
		try {
			// The 20 ms sleep lets the countdown thread post a tick; once roundTimer is gone only
			// the looper clock moves.
			Thread.sleep(p.roundTimer != null ? 20L : 0L);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// Plays the local player's turn like a person: taps the cards in order until one is taken.
	private void tapUntilTaken(Playing p) {
		// A refused tap leaves canPlay true, so the loop goes on to the next visible card and
		// stops at the first one taken.
		for (int i = 0; i < p.cardViews.length && p.canPlay; i++) {
			if (p.cardViews[i].getVisibility() == View.VISIBLE) {
				p.cardViews[i].performClick();
			}
		}
	}

	private ArrayList hand(Playing p, int seat) {
		GameState g = p.gameState;
		// Maps a seat number to its hand through seat0..seat2, and any other seat to hand3. The
		// list is copied so later plays do not change the snapshot.
		return new ArrayList(seat == g.seat0 ? g.handCards : seat == g.seat1 ? g.hand1 : seat == g.seat2 ? g.hand2 : g.hand3);
	}

	/**
	 * Returns whether card beats best: another suit wins only as trump, the same suit wins on
	 * higher rankValue. For example, with trump S, S-4-0 beats K-12-0.
	 */
	private boolean beats(String card, String best, String trump) {
		String suit = GameState.suitOf(card);
		if (!suit.equals(GameState.suitOf(best))) {
			return suit.equals(trump);
		}
		return GameState.rankValue(card) > GameState.rankValue(best);
	}

	@Test
	public void aTableOpenedAsDashboardOpensItPlaysAWholeRoundIntoWinner() {
		long chips = PreferenceManager.getChips();
		Playing p = open(null);
		List<String> played = new ArrayList<String>();
		List<Integer> playedBy = new ArrayList<Integer>();
		List<Boolean> tricksToUs = new ArrayList<Boolean>();
		boolean trumpChosen = false;
		int us = 0, them = 0;
		Intent winner = null;
		// Up to 1500 steps of 250 ms; the loop ends as soon as the table starts the Winner screen.
		for (int t = 0; t < 1500 && winner == null; t++) {
			// Hands are copied before the step, so every card played during it can be traced to
			// the hand it left.
			ArrayList[] before = { hand(p, 0), hand(p, 1), hand(p, 2), hand(p, 3) };
			if (p.findViewById(R.id.suit_panel).getVisibility() == View.VISIBLE) {
				// When the suit panel is up, circutButton confirms a trump.
				p.circutButton.performClick();
			} else if (p.canPlay && p.handOver) {
				tapUntilTaken(p);
			}
			step(p, 250L);
			trumpChosen |= !p.gameState.trumpSuit.equals("N");
			// Only cards added to goneCards since the last pass are checked.
			for (int k = played.size(); k < p.gameState.goneCards.size(); k++) {
				String card = (String) p.gameState.goneCards.get(k);
				if (k == 0) {
					for (ArrayList h : before) {
						// All four hands hold 13 cards before the first card leaves.
						assertEquals(13, h.size());
					}
				}
				int seat = -1;
				for (int s = 0; s < 4; s++) {
					if (before[s].contains(card)) {
						seat = s;
					}
				}
				assertTrue(card + " came from a hand", seat >= 0);
				if (k % 4 != 0) {
					// Card k's trick starts at k - k % 4: for k = 6 the lead is played card 4.
					String lead = GameState.suitOf(played.get(k - k % 4));
					assertTrue(card + " follows " + lead, GameState.suitOf(card).equals(lead) || !GameState.hasSuit(before[seat], lead));
				}
				played.add(card);
				playedBy.add(seat);
			}
			// A change in either trick count marks one finished trick and which team took it.
			if (p.myHathCount != us || p.oppositeHathCount != them) {
				tricksToUs.add(p.myHathCount != us);
				us = p.myHathCount;
				them = p.oppositeHathCount;
			}
			winner = shadowOf(p).getNextStartedActivity();
		}
		assertTrue("the hukum was chosen", trumpChosen);
		assertEquals(52, played.size());
		assertEquals(13, tricksToUs.size());
		String trump = p.gameState.trumpSuit;
		for (int trick = 0; trick < 13; trick++) {
			int best = trick * 4;
			for (int k = best + 1; k < trick * 4 + 4; k++) {
				// The trick winner is worked out again with beats, starting from the lead card.
				if (beats(played.get(k), played.get(best), trump)) {
					best = k;
				}
			}
			int seat = playedBy.get(best);
			assertEquals("trick " + trick, seat == p.mySeat || seat == p.partnerSeat, tricksToUs.get(trick));
		}
		assertNotNull(winner);
		assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
		assertEquals(13, winner.getIntExtra("MY_HAND", -1) + winner.getIntExtra("OPPO_HAND", -1));
		assertEquals(100L, winner.getLongExtra("BOOT_VALUE", 0L));
		assertEquals(us > them, winner.getBooleanExtra("WINNER", false));
		assertEquals(3, ((ArrayList) winner.getSerializableExtra("DATA")).size());
		// The boot of 100 is taken at the start; a win pays 200, a 13-0 win pays 300, a 0-13 loss
		// takes another 100 and any other loss pays nothing. For example, 13-0 gives chips - 100 +
		// 300.
		long won = us > them ? (us == 13 ? 300L : 200L) : them == 13 ? -100L : 0L;
		assertEquals(chips - 100L + won, PreferenceManager.getChips());
	}

	// The countdown has started the round; the helpers still pending are dropped so a test can set the table.
	private Playing quietTable() {
		Playing p = open(null);
		// Waits up to 50 steps for the countdown to finish and clear roundTimer.
		for (int t = 0; t < 50 && p.roundTimer != null; t++) {
			step(p, 100L);
		}
		// resetGame and cleanUp drop the round's pending helpers, the step lets anything already
		// queued run, and newDeal empties the hands.
		p.resetGame();
		p.cleanUp();
		step(p, 100L);
		p.gameState.newDeal();
		return p;
	}

	private void deal(Playing p, String lead, String... mine) {
		// The local seat gets the listed cards, and the right seat then leads with the lead card.
		for (String card : mine) {
			p.gameState.dealCard(p.mySeat, card);
		}
		p.gameState.dealCard(p.rightSeat, lead);
		p.gameState.startTrick(p.rightSeat);
		p.gameState.playCard(p.rightSeat, lead);
		p.resetRound();
	}

	@Test
	public void aTappedCardOffTheLedSuitIsRefusedWhileTheHandHoldsThatSuit() {
		Playing p = quietTable();
		// The lead is K-9-0; the local hand is K-5-0 at card 0 and L-9-0 at card 1.
		deal(p, "K-9-0", "K-5-0", "L-9-0");
		p.sendPlayingTurn(p.mySeat);
		p.cardViews[1].performClick();
		assertTrue(p.canPlay);
		p.cardViews[0].performClick();
		assertFalse(p.canPlay);
		// After the delay K-5-0 is second on the table and one card is left in hand.
		step(p, 500L);
		assertEquals("K-5-0", p.gameState.tableCards.get(1));
		assertEquals(1, p.gameState.handCards.size());
	}

	@Test
	public void aPlayerWhoCannotFollowDeclaresTheHukumAndMustPlayIt() {
		Playing p = quietTable();
		// firstRound is set false here and the hand holds no K, so the turn opens the suit panel
		// instead of allowing a play.
		p.firstRound = false;
		deal(p, "K-9-0", "L-9-0", "S-4-0", "F-3-0");
		step(p, 2000L);
		p.sendPlayingTurn(p.mySeat);
		assertFalse(p.canPlay);
		assertEquals(View.VISIBLE, p.findViewById(R.id.suit_panel).getVisibility());
		p.circutButton.performClick();
		// circutButton sets the trump to S.
		assertEquals("S", p.gameState.trumpSuit);
		// F-3-0 at card 2 is refused once S is trump; only S-4-0 at card 1 is taken.
		p.cardViews[2].performClick();
		assertTrue("a card off the hukum is refused", p.canPlay);
		p.cardViews[1].performClick();
		assertFalse(p.canPlay);
	}

	@Test
	public void aComputerSeatHidesItsHukumAndOpensItWhenItCannotFollow() {
		Playing p = quietTable();
		GameState g = p.gameState;
		// The right seat takes the first turn, which makes it the seat that hides the hukum.
		g.firstTurnSeat = p.rightSeat;
		for (String card : new String[] { "S-5-0", "S-9-0", "S-12-0", "K-3-0" }) {
			g.dealCard(p.rightSeat, card);
		}
		g.dealCard(p.mySeat, "L-4-0");
		// The computer seat takes S-5-0 out of its hand as its face-down hukum.
		Playing.hideComputerHukum(p);
		p.resetGame();
		assertFalse(hand(p, p.rightSeat).contains("S-5-0"));
		g.startTrick(p.mySeat);
		g.playCard(p.mySeat, "L-4-0");
		// The right seat holds no L, so it opens the hukum as S and plays an S card.
		Playing.sendPlayingCard(p, p.rightSeat);
		assertEquals("S", g.trumpSuit);
		assertEquals("S", GameState.suitOf((String) g.tableCards.get(1)));
	}

	@Test
	public void theRoundEndPaysTheWinnersAndA13To0PaysDouble() {
		// Each row is local tricks, opposing tricks and the expected chip change at round end. The
		// boot was already taken when the round started, so 7-6 gives +200, 13-0 gives +300, 4-9
		// gives 0 and 0-13 gives -100.
		long[][] cases = { { 7, 6, 200 }, { 13, 0, 300 }, { 4, 9, 0 }, { 0, 13, -100 } };
		for (long[] c : cases) {
			Playing p = quietTable();
			long chips = PreferenceManager.getChips();
			p.myHathCount = (int) c[0];
			p.oppositeHathCount = (int) c[1];
			p.checkRoundCompleted();
			// The 2000 ms lets the Winner screen start after the round is settled.
			step(p, 2000L);
			Intent winner = shadowOf(p).getNextStartedActivity();
			assertEquals(c[0] > c[1], winner.getBooleanExtra("WINNER", false));
			// The double-pay flag is set when either team takes all 13 tricks.
			assertEquals(c[0] == 13 || c[1] == 13, winner.getBooleanExtra("isShowDoublePay", false));
			assertEquals(chips + c[2], PreferenceManager.getChips());
		}
	}

	@Test
	public void aDoubleSirTableCountsATrickOnlyWhenItsPileIsGathered() {
		ScreenScaler.getInstance().gameType = "DoubleSir";
		Playing p = quietTable();
		List<Integer> counts = new ArrayList<Integer>();
		for (int trick = 0; trick < 3; trick++) {
			// The local seat leads K-9-0, the highest K of the trick, so it wins each trick.
			p.gameState.startTrick(p.mySeat);
			for (String card : new String[] { "K-9-0", "K-2-0", "K-3-0", "K-4-0" }) {
				p.gameState.playCard(p.gameState.currentSeat, card);
			}
			// The turn check is run directly to settle the trick without a timer.
			new TurnCheckRunnable(p, p.leftSeat).run();
			counts.add(p.myHathCount);
		}
		// the first two tricks of the deal stay in the centre; the third, won by the same seat, gathers all
		assertEquals(Arrays.asList(0, 0, 3), counts);
	}

	private void send(Playing p, int what, Object obj) {
		// Goes through the table's static handler, then advances 100 ms so the message is handled.
		Playing.handler.sendMessage(Message.obtain(Playing.handler, what, obj));
		step(p, 100L);
	}

	@Test
	public void winnersContinueStartsTheNextRoundAndExitClosesTheTable() throws Exception {
		Playing p = quietTable();
		long chips = PreferenceManager.getChips();
		int count = PreferenceManager.getLaunchCount();
		// Message 1017 with a GS event starts a round, which takes the boot and adds one to the
		// launch count.
		send(p, 1017, new JSONObject("{\"en\":\"GS\",\"data\":{\"time\":10000}}"));
		// Waits up to 50 steps for the boot to be taken.
		for (int t = 0; t < 50 && PreferenceManager.getChips() == chips; t++) {
			step(p, 100L);
		}
		assertEquals(chips - 100L, PreferenceManager.getChips());
		assertEquals(count + 1, PreferenceManager.getLaunchCount());
		assertFalse(p.isFinishing());

		// 50 chips is below the 100 boot, so the next start closes the table and sends 2009
		// instead.
		PreferenceManager.setChips(50L);
		p.resetGame();
		send(p, 1017, new JSONObject("{\"en\":\"GS\",\"data\":{\"time\":10000}}"));
		assertTrue("too few chips for the boot", p.isFinishing());
		assertEquals(2009, toDashboard.get(toDashboard.size() - 1).what);

		Playing q = quietTable();
		// Message 2010 closes the table and sends GAME_FINISHED to Dashboard.
		send(q, 2010, null);
		assertTrue(q.isFinishing());
		assertEquals(MessageCodes.GAME_FINISHED, toDashboard.get(toDashboard.size() - 1).what);
	}

	@Test
	public void backAsksBeforeLeaving() {
		Playing p = quietTable();
		p.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 cancels the exit dialog and leaves the table open.
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(p.isFinishing());
		p.onBackPressed();
		// button1 confirms: GAME_EXIT is sent first and then 2009.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(p.isFinishing());
		assertEquals(2009, toDashboard.get(toDashboard.size() - 1).what);
		assertEquals(MessageCodes.GAME_EXIT, toDashboard.get(toDashboard.size() - 2).what);
	}

	@Test
	public void theTutorialRunsItsScriptIntoWinner() {
		PreferenceManager.setChips(10000L);
		// The TUT extra makes the table run the tutorial script instead of a normal deal.
		Intent extras = new Intent().putExtra("TUT", 1);
		Playing p = open(extras);
		Set<String> texts = new HashSet<String>();
		Intent winner = null;
		for (int t = 0; t < 3000 && winner == null; t++) {
			if (p.tutorialFrame.getVisibility() == View.VISIBLE) {
				texts.add(p.tutorialText.getText().toString());
			}
			// The tutorial button is pressed whenever it is shown and enabled; otherwise the local
			// turn is played.
			if (p.tutorialButton.getVisibility() == View.VISIBLE && p.tutorialButton.isEnabled()) {
				p.tutorialButton.performClick();
			} else if (p.canPlay && p.handOver) {
				tapUntilTaken(p);
			}
			step(p, 100L);
			winner = shadowOf(p).getNextStartedActivity();
		}
		assertTrue(texts.contains("To decide turn, All player will get 1 card."));
		assertTrue(texts.contains("Congratulation! You are the winner! You get a chance to decide RUNG."));
		assertTrue(texts.contains("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI."));
		assertTrue(texts.contains("Congratulation! You have won your first MINDI."));
		assertTrue(texts.contains("Oops! You don't have a card of Club. It's times to open Suprem color card."));
		assertNotNull(winner);
		assertTrue(winner.getBooleanExtra("Tutorial", false));
		assertTrue(p.isFinishing());
		// A tutorial round leaves the chip balance untouched.
		assertEquals(10000L, PreferenceManager.getChips());
	}
}

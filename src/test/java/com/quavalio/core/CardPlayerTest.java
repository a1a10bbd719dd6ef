/*
 * Tests CardPlayer, the chooser of a computer seat's card in a six-seat game, against GameState. A
 * seeded run of whole deals checks that every chosen card comes from the seat's hand, follows suit
 * and obeys the open-trump rule. Short set-ups then check the choice at each seat position. Hands
 * are built with dealCard and tricks played through playCard, so the chooser sees the cards as a
 * real game would show them.
 */
package com.quavalio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 6-seat computer player. Seats in play order: my 0, left 1, left2 2, top 3, right2 4, right 5;
 * teams 0, 2, 4 and 1, 3, 5.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPlayerTest {
    private GameState game;
    private CardPlayer player;

    @Before
    public void setUp() {
        game = new GameState(6);
        game.newDeal();
        player = new CardPlayer(game);
    }

    private void hand(int seat, String... cards) {
        for (String card : cards)
            game.dealCard(seat, card);
    }

    // seats play the given cards in turn from the leader on (cards are dealt to them first)
    private void trick(int leader, String... cards) {
        game.startTrick(leader);
        for (String card : cards) {
            int seat = game.currentSeat;
            game.dealCard(seat, card);
            game.playCard(seat, card);
        }
    }

    /** Whole deals of 48 cards (no 2s): every computer seat plays a card of its own hand, following suit. */
    @Test
    public void everySeatPlaysALegalCardThroughWholeDeals() {
        // Fixed seed: the same thirty deals on every run, cycling the leader through all six seats
        // and the trump mode through three.
        Random random = new Random(11);
        for (int deal = 0; deal < 30; deal++) {
            game.newDeal();
            ArrayList<String> deck = new ArrayList<>();
            for (String suit : new String[] {"K", "L", "F", "S"})
                for (int rank = 3; rank <= 14; rank++)
                    deck.add(GameState.card(suit, rank, 0));
            Collections.shuffle(deck, random);
            // Ranks 3 to 14 in four suits make 48 cards, eight per seat, so each deal ends after
            // eight tricks.
            for (int i = 0; i < 48; i++)
                game.dealCard(i % 6, deck.get(i));
            int mode = deal % 3; // trump from the start, no trump, hidden trump
            if (mode == 0)
                game.trumpSuit = "S";
            if (mode == 2)
                game.hideTrump(3, (String) game.topHand.get(0));
            game.startTrick(deal % 6);
            int tricks = 0;
            // Every seat plays one card per trick from eight, so seat 1's hand emptying marks the
            // end of the deal.
            while (!game.leftHand.isEmpty()) {
                for (int turn = 0; turn < 6; turn++) {
                    int seat = game.currentSeat;
                    ArrayList hand = game.handOf(seat);
                    boolean canFollow = turn > 0 && GameState.hasSuit(hand, game.leadSuit);
                    boolean opened = false;
                    // The hidden trump is opened by the first seat that cannot follow while
                    // trumpSuit is still "N".
                    if (turn > 0 && !canFollow && game.trumpSuit.equals("N") && mode == 2) {
                        game.openTrump();
                        opened = true;
                    }
                    ArrayList before = new ArrayList(hand);
                    String card;
                    if (seat == 0) {
                        // the local player: lowest legal card; playing clears the open-hukam switch
                        GameState.isOpenHukamRound = false;
                        card = game.getLowestCard(hand);
                        // After opening, seat 0 must play trump when it holds one, the same rule
                        // checked for every seat below.
                        if (opened && GameState.hasSuit(hand, game.trumpSuit))
                            card = game.getLowestOfSuit(hand, game.trumpSuit);
                    } else {
                        card = player.getCardForSeat(seat);
                    }
                    assertTrue(card + " not in " + before, before.contains(card));
                    if (canFollow)
                        assertEquals(before + " led " + game.leadSuit, game.leadSuit, GameState.suitOf(card));
                    if (opened && GameState.hasSuit(before, game.trumpSuit))
                        assertEquals(game.trumpSuit, GameState.suitOf(card));
                    game.playCard(seat, card);
                }
                game.startTrick(game.getWinnerSeat());
                tricks++;
            }
            assertEquals(8, tricks);
        }
    }

    @Test
    public void leaderPlaysAnAceWithoutTrumpElseTheHighestTrumpElseTheLowestCard() {
        hand(1, "L-3-0", "F-14-0", "S-9-0");
        game.startTrick(1);
        assertEquals("F-14-0", player.getCardForSeat(1));
        game.leftHand.remove("F-14-0");
        // Without the ace, the lowest card: L-3 ranks below S-9.
        assertEquals("L-3-0", player.getCardForSeat(1));
        game.trumpSuit = "S";
        game.leftHand.add("S-11-0");
        // With S as trump, the highest trump, S-11 over S-9, is led ahead of the lowest card.
        assertEquals("S-11-0", player.getCardForSeat(1));
        game.leftHand.removeAll(CardChooserTest.cards("S-9-0", "S-11-0"));
        game.leftHand.add("F-12-0");
        assertEquals("L-3-0", player.getCardForSeat(1));
    }

    @Test
    public void secondSeatBeatsTheLedCardCheaplyElsePlaysLow() {
        hand(1, "L-12-0", "L-3-0", "L-8-0");
        trick(0, "L-7-0");
        // L-8 is the cheapest card above the led L-7, though L-12 would also win.
        assertEquals("L-8-0", player.getCardForSeat(1));
        trick(0, "L-13-0");
        // Nothing beats L-13, so the lowest, L-3.
        assertEquals("L-3-0", player.getCardForSeat(1));
        // a led "10" is met with the highest card of the suit
        trick(0, "L-10-0");
        assertEquals("L-12-0", player.getCardForSeat(1));
        // cannot follow, no trump: from its longest suit, its "10" first
        game.leftHand.clear();
        hand(1, "F-10-0", "F-3-0", "F-5-0", "S-4-0");
        trick(0, "L-7-0");
        assertEquals("F-10-0", player.getCardForSeat(1));
    }

    @Test
    public void fifthSeatGivesItsTenToItsPartnersTrickOnceTheSuitsAceIsGone() {
        // Seat 0 leads the S ace alone, so that ace counts as gone in the trick that follows.
        trick(0, "S-14-0");
        hand(1, "S-10-0", "S-12-0");
        // Leader seat 3 is seat 1's partner, and its S-11 tops the 7, 8 and 9 after it, so seat 1,
        // playing fifth, gives its 10 rather than its 12.
        trick(3, "S-11-0", "S-7-0", "S-8-0", "S-9-0");
        assertEquals("S-10-0", player.getCardForSeat(1));
        game.leftHand.clear();
        trick(0, "F-14-0");
        hand(1, "F-10-0", "F-12-0");
        trick(3, "F-11-0", "F-7-0", "F-8-0", "F-9-0");
        assertEquals("F-10-0", player.getCardForSeat(1));
    }

    @Test
    public void openHukamRoundMakesTheOpenerPlayTrump() {
        hand(1, "S-10-0", "S-2-0", "F-3-0");
        game.hideTrump(3, "S-6-0");
        trick(0, "L-5-0");
        assertEquals("S", game.openTrump());
        // Seat 1 cannot follow the L lead, opens the hidden trump S and plays its highest trump;
        // choosing the card clears the static flag.
        assertEquals("S-10-0", player.getCardForSeat(1));
        assertFalse(GameState.isOpenHukamRound);
        game.leftHand.remove("S-10-0");
        // Set by hand to show the flag alone makes the seat play trump: with S-10 gone, S-2 is its
        // only trump.
        GameState.isOpenHukamRound = true;
        assertEquals("S-2-0", player.getCardForSeat(1));
    }

    @Test
    public void lastSeatThrowsItsMindiOnlyOnItsOwnTeamsTrick() {
        hand(5, "L-10-0", "L-3-0", "L-14-0");
        trick(0, "L-5-0", "L-13-0", "L-6-0", "L-2-0", "L-7-0");
        // Seat 1's L-13 is winning and seats 1, 3 and 5 are one team, so the last seat throws its
        // 10.
        assertEquals("L-10-0", player.getCardForSeat(5));
        // an opponent wins: beat it cheaply, or keep the "10" and play low
        trick(0, "L-5-0", "L-9-0", "L-6-0", "L-2-0", "L-12-0");
        // Seat 4's L-12 is winning for the other team, and only the L ace beats it.
        assertEquals("L-14-0", player.getCardForSeat(5));
        game.rightHand.remove("L-14-0");
        assertEquals("L-3-0", player.getCardForSeat(5));
        // without the led suit, an opponent's trick is cut with the lowest trump
        game.trumpSuit = "K";
        game.rightHand.clear();
        hand(5, "K-9-0", "K-3-0", "F-2-0");
        trick(0, "L-5-0", "L-9-0", "L-12-0", "L-2-0", "L-3-0");
        // Seat 2's L-12 is winning for the other team and seat 5 holds no L, so it cuts with K-3,
        // the lower of its two trumps.
        assertEquals("K-3-0", player.getCardForSeat(5));
    }

    @Test
    public void trickWinnerIsTheHighestLedCardUnlessATrumpWasPlayed() {
        trick(0, "L-5-0", "L-13-0", "F-14-0", "L-2-0", "L-7-0", "S-14-0");
        // No trump: seat 1's L-13 is the highest card of the led suit; the F and S aces of seats 2
        // and 5 do not count.
        assertEquals(1, game.getWinnerSeat());
        game.trumpSuit = "F";
        trick(0, "L-5-0", "L-13-0", "F-3-0", "L-2-0", "F-4-0", "L-14-0");
        // With F as trump, seat 4's F-4 beats seat 2's F-3 and seat 5's L ace.
        assertEquals(4, game.getWinnerSeat());
    }
}

package com.quavalio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 4-seat computer player (seat0 my, seat3 right, seat2 partner, seat1 left; play order 0, 3, 2, 1). */
@RunWith(RobolectricTestRunner.class)
public class CardChooserTest {
    private GameState game;
    private CardChooser chooser;

    @Before
    public void setUp() {
        // Four seats, with play order 0, 3, 2, 1 as described above.
        game = new GameState(4);
        game.newDeal();
        chooser = new CardChooser(game);
    }

    static ArrayList<String> cards(String... cards) {
        return new ArrayList<>(Arrays.asList(cards));
    }

    private void hand(int seat, String... cards) {
        for (String card : cards)
            game.dealCard(seat, card);
    }

    // seats play the given cards in turn from the leader on (cards not in a hand are dealt first)
    private void trick(int leader, String... cards) {
        // Each card is dealt to the seat whose turn it is and then played, so the play never finds
        // it missing from the hand. currentSeat moves on after every play.
        game.startTrick(leader);
        for (String card : cards) {
            int seat = game.currentSeat;
            game.dealCard(seat, card);
            game.playCard(seat, card);
        }
    }

    /** Whole deals: every card comes from the seat's own hand and follows the led suit when it can. */
    @Test
    public void everySeatPlaysALegalCardThroughWholeDeals() {
        // A fixed seed keeps the shuffled deals, and any failure, reproducible.
        Random random = new Random(7);
        for (int deal = 0; deal < 30; deal++) {
            game.newDeal();
            ArrayList<String> deck = new ArrayList<>();
            for (String suit : new String[] {"K", "L", "F", "S"})
                for (int rank = 2; rank <= 14; rank++)
                    deck.add(GameState.card(suit, rank, 0));
            Collections.shuffle(deck, random);
            for (int i = 0; i < 52; i++)
                game.dealCard(i % 4, deck.get(i));
            int mode = deal % 3; // trump from the start, no trump, hidden trump
            if (mode == 0)
                game.trumpSuit = "F";
            if (mode == 2)
                game.hideTrump(1, (String) game.hand1.get(0));
            game.startTrick(deal % 4);
            int tricks = 0;
            while (!game.handCards.isEmpty() || !game.hand1.isEmpty()) {
                for (int turn = 0; turn < 4; turn++) {
                    int seat = game.currentSeat;
                    ArrayList hand = seat == 0 ? game.handCards : seat == 1 ? game.hand1 : seat == 2 ? game.hand2 : game.hand3;
                    boolean canFollow = turn > 0 && GameState.hasSuit(hand, game.leadSuit);
                    boolean opened = false;
                    // The first seat that cannot follow opens the hidden trump. This happens only
                    // in hidden-trump deals while trumpSuit is still "N".
                    if (turn > 0 && !canFollow && game.trumpSuit.equals("N") && mode == 2) {
                        game.openTrump();
                        opened = true;
                    }
                    // The hand is copied first, so the check below sees the hand as it was when
                    // the card was chosen.
                    ArrayList before = new ArrayList(hand);
                    String card = chooser.getCard(seat, false);
                    assertTrue(card + " not in " + before, before.contains(card));
                    if (canFollow)
                        assertEquals(before + " led " + game.leadSuit, game.leadSuit, GameState.suitOf(card));
                    // A seat that has just opened the trump must play trump if it holds one.
                    if (opened && GameState.hasSuit(before, game.trumpSuit))
                        assertEquals(game.trumpSuit, GameState.suitOf(card));
                    game.playCard(seat, card);
                }
                assertTrue(game.isTrickComplete());
                // The winner of each trick leads the next one.
                game.startTrick(game.getWinnerSeat());
                tricks++;
            }
            // 52 cards over 4 seats make 13 tricks.
            assertEquals(13, tricks);
        }
    }

    @Test
    public void leaderPlaysAnAceOfASuitItsTeamFollowsElseTheHighestTrumpElseItsLowestCard() {
        game.trumpSuit = "K";
        hand(0, "L-14-0", "K-9-0", "K-12-0", "F-8-0");
        game.startTrick(0);
        assertEquals("L-14-0", chooser.getCard(0, false));
        // seat2, seat0's partner, could not follow "L": that suit is kapat, its ace is kept back
        trick(1, "L-2-0", "L-3-0", "L-4-0", "S-5-0");
        game.startTrick(0);
        // With "L" ruled out, the highest trump is chosen: K-12 over K-9.
        assertEquals("K-12-0", chooser.getCard(0, false));
        game.handCards.removeAll(cards("K-9-0", "K-12-0"));
        // Only L-14 and F-8 remain. The kapat ace is still kept back, so the lowest card is
        // played.
        assertEquals("F-8-0", chooser.getCard(0, false));
    }

    @Test
    public void thirdSeatNotesItsLeadersKapatSuits() {
        game.trumpSuit = "K";
        // seat1 could not follow "F"; seat3 plays third after seat1's lead, then seat2 keeps its "F" ace back
        trick(0, "F-5-0", "F-6-0", "F-7-0", "S-2-0");
        hand(3, "L-9-0");
        trick(1, "L-5-0", "L-6-0");
        // The card chosen is not checked. The assertion below relies on this call having been made
        // with seat3 third after seat1's lead.
        chooser.getCard(3, false);
        hand(2, "F-14-0", "K-3-0");
        game.startTrick(2);
        assertEquals("K-3-0", chooser.getCard(2, false));
        // seat0 could not follow "F"; seat2 plays third after seat0's lead, then seat1 keeps its "F" ace back
        game.newDeal();
        // A fresh chooser after the new deal keeps notes from the first half out of the second.
        chooser = new CardChooser(game);
        game.trumpSuit = "K";
        trick(1, "F-5-0", "S-2-0", "F-6-0", "F-7-0");
        hand(2, "L-9-0");
        trick(0, "L-5-0", "L-6-0");
        chooser.getCard(2, false);
        hand(1, "F-14-0", "K-3-0");
        game.startTrick(1);
        assertEquals("K-3-0", chooser.getCard(1, false));
    }

    @Test
    public void noTrumpLeadTakesAThirteenOnlyOnceItsAceIsGone() {
        hand(0, "S-13-0", "L-4-0", "F-9-0");
        game.startTrick(0);
        // The "S" ace is still out, so S-13 is held and the lowest card, L-4, is led.
        assertEquals("L-4-0", chooser.getCard(0, false));
        trick(1, "S-14-0", "S-2-0", "S-3-0", "S-4-0");
        game.startTrick(0);
        assertEquals("S-13-0", chooser.getCard(0, false));
    }

    @Test
    public void secondSeatTakesWithTheTopCardOrCutsWithTheLowestTrump() {
        game.trumpSuit = "K";
        hand(3, "L-14-0", "L-2-0", "K-3-0");
        trick(0, "L-5-0");
        assertEquals("L-14-0", chooser.getCard(3, false));
        // the ace is out: the highest card only when it beats the led card
        game.hand3.remove("L-14-0");
        game.hand3.add("L-12-0");
        // L-12 beats the led L-5, so it is played once the ace is gone.
        assertEquals("L-12-0", chooser.getCard(3, false));
        game.hand3.clear();
        hand(3, "L-2-0", "L-12-0");
        trick(0, "L-13-0");
        // L-12 cannot beat L-13, so the lowest card goes.
        assertEquals("L-2-0", chooser.getCard(3, false));
        // without the led suit: the lowest trump
        game.hand3.clear();
        hand(3, "K-9-0", "K-3-0", "F-2-0");
        trick(0, "L-6-0");
        assertEquals("K-3-0", chooser.getCard(3, false));
        // trump led and none held: the lowest card
        game.hand3.clear();
        hand(3, "F-9-0", "F-2-0", "S-5-0");
        trick(0, "K-6-0");
        assertEquals("F-2-0", chooser.getCard(3, false));
    }

    @Test
    public void lastSeatOvertrumpsOnlyWhenATrumpIsOnTheTable() {
        game.trumpSuit = "K";
        hand(1, "K-3-0", "K-9-0", "F-2-0");
        trick(0, "L-9-0", "L-4-0", "K-6-0");
        // Seat2 has cut with K-6, so seat1 overtrumps with K-9 instead of spending K-3 in vain.
        assertEquals("K-9-0", chooser.getCard(1, false));
        trick(0, "L-9-0", "L-4-0", "L-12-0");
        // Seat2 wins with L-12 and there is no trump on the table, so the lowest trump, K-3, cuts.
        assertEquals("K-3-0", chooser.getCard(1, false));
    }

    @Test
    public void mindiRules() {
        // third seat: its partner led a "10" and is winning, so the ace secures it
        game.trumpSuit = "K";
        hand(2, "L-14-0", "L-3-0");
        trick(0, "L-10-0", "L-4-0");
        assertEquals("L-14-0", chooser.getCard(2, false));
        // third seat, trump led and its partner winning: it gives its hukam "10"
        hand(2, "K-10-0", "K-3-0");
        trick(0, "K-9-0", "K-4-0");
        assertEquals("K-10-0", chooser.getCard(2, false));
        // last seat, losing: a "10" that wins the trick is played while the table is below 10
        hand(1, "L-10-0", "L-2-0", "L-12-0");
        trick(0, "L-5-0", "L-3-0", "L-8-0");
        assertEquals("L-10-0", chooser.getCard(1, false));
        // With L-11 on the table the "10" cannot win, so the lowest card is kept for giving up.
        trick(0, "L-5-0", "L-3-0", "L-11-0");
        assertEquals("L-2-0", chooser.getCard(1, false));
        // no trump yet: with the hukam still hidden the seat tries to win, else it gives up low
        game.trumpSuit = "N";
        trick(0, "L-5-0", "L-3-0", "L-11-0");
        assertEquals("L-2-0", chooser.getCard(1, false));
        game.hideTrump(3, "S-6-0");
        assertEquals("L-12-0", chooser.getCard(1, false));
    }

    @Test
    public void openHukamRoundMakesTheOpenerPlayTrump() {
        hand(3, "K-10-0", "K-2-0", "F-3-0");
        game.hideTrump(1, "K-5-0");
        trick(0, "L-5-0");
        // openTrump returns the suit of the hidden card.
        assertEquals("K", game.openTrump());
        assertEquals("K-10-0", chooser.getCard(3, false));
        // Playing trump clears the static flag. It outlives a test unless it is set or cleared
        // explicitly.
        assertFalse(GameState.isOpenHukamRound);
        game.hand3.remove("K-10-0");
        GameState.isOpenHukamRound = true;
        assertEquals("K-2-0", chooser.getCard(3, false));
        game.hand3.clear();
        hand(3, "F-3-0", "S-9-0");
        GameState.isOpenHukamRound = true;
        // The flag forces nothing without a trump in hand, so the lowest card is played.
        assertEquals("F-3-0", chooser.getCard(3, false));
    }

    @Test
    public void trickWinnerIsTheHighestLedCardUnlessATrumpWasPlayed() {
        trick(0, "L-5-0", "F-14-0", "L-6-0", "S-14-0");
        // No trump is set: seat2's L-6 beats the led L-5, and off-suit aces do not count.
        assertEquals(2, game.getWinnerSeat());
        game.trumpSuit = "K";
        trick(0, "L-5-0", "L-14-0", "F-14-0", "L-9-0");
        assertEquals(3, game.getWinnerSeat());
        trick(1, "L-5-0", "L-14-0", "K-2-0", "L-9-0");
        // A single trump, here K-2, beats the led suit's ace.
        assertEquals(3, game.getWinnerSeat());
        trick(0, "L-5-0", "K-3-0", "K-7-0", "L-9-0");
        // Between two trumps the higher one wins.
        assertEquals(2, game.getWinnerSeat());
    }
}

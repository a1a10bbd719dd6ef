package com.quavalio.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The tricks of a 4-seat deal counted as Playing counts them (seat0 my, seat2 partner; play order 0, 3, 2, 1). */
public class GameStateTest {
    /**
     * One state serves every deal call in a test, so each call begins with newDeal.
     */
    private final GameState game = new GameState(4);

    // Every trick is led by the last one's counted winner; cards[i] is played by the i-th seat from the leader on.
    // Returns, per trick, the seat counted as its winner and the tricks its team gathers.
    private int[][] deal(String gameType, String[]... tricks) {
        game.gameType = gameType;
        game.newDeal();
        int[][] counted = new int[tricks.length][];
        int leader = 0;
        for (int t = 0; t < tricks.length; t++) {
            game.startTrick(leader);
            for (String card : tricks[t])
                game.playCard(game.currentSeat, card);
            // The counted winner leads the next trick, so the places in takenBy count from that
            // seat.
            leader = game.getTrickWinnerSeat();
            // Zero while the trick stays unclaimed, so the row shows both which seat won and when
            // a pile was taken.
            counted[t] = new int[] {leader, game.gatherTrick(leader)};
        }
        return counted;
    }

    // a trick of the led suit K, taken by the card of the seat at place (from the leader on)
    private static String[] takenBy(int place) {
        String[] cards = {"K-2-0", "K-3-0", "K-4-0", "K-5-0"};
        // The 9 beats the 2 to 5 of the led suit. The place is counted from the leader, not from
        // seat 0: with leader 2 and play order 2, 1, 0, place 2 is seat 0.
        cards[place] = "K-9-0";
        return cards;
    }

    @Test
    public void doubleSirGathersThePileOnTwoTricksInARowOfOneSeat() {
        // winners 0, 0 (the first two: not gathered), 0 (gathers 3), 0 (a new pile), 2 (the partner:
        // no pair), 0, 3, 3 (gathers 5), 1, 2, 2 (gathers 3), 3, 1 (the 13th gathers the last 2)
        int[][] counted = deal("DoubleSir", takenBy(0), takenBy(0), takenBy(0), takenBy(0), takenBy(2),
                takenBy(2), takenBy(1), takenBy(0), takenBy(2), takenBy(3), takenBy(0), takenBy(3), takenBy(2));
        assertArrayEquals(new int[][] {{0, 0}, {0, 0}, {0, 3}, {0, 0}, {2, 0}, {0, 0}, {3, 0}, {3, 5}, {1, 0},
                {2, 0}, {2, 3}, {3, 0}, {1, 2}}, counted);
    }

    @Test
    public void withTheAceRuleASecondAceInARowGivesTheTrickToTheNextHighestCard() {
        // seat 0 takes the first trick with an ace, then leads an ace again: the trick counts for seat 1's
        // L-13 (the discarded S-14 aside), which leads, takes the third trick and gathers all three
        int[][] counted = deal("DoubleSirWithAceRule", new String[] {"K-14-0", "K-2-0", "K-3-0", "K-4-0"},
                new String[] {"L-14-0", "L-2-0", "S-14-0", "L-13-0"}, new String[] {"F-9-0", "F-2-0", "F-3-0", "F-4-0"});
        assertArrayEquals(new int[][] {{0, 0}, {1, 0}, {1, 3}}, counted);
        // without the rule the second ace keeps the trick
        assertArrayEquals(new int[][] {{0, 0}, {0, 0}}, deal("DoubleSir",
                new String[] {"K-14-0", "K-2-0", "K-3-0", "K-4-0"}, new String[] {"L-14-0", "L-2-0", "S-14-0", "L-13-0"}));
    }
}

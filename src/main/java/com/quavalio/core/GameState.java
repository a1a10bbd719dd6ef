package com.quavalio.core;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The cards of one table: the hands, the trick on the table, the cards gone this deal, the led and
 * the trump (hukam) suit, and what the computer players read from them (CardChooser for the 4-seat
 * table, CardPlayer for the 6-seat one). The table keeps it up to date through newDeal, dealCard,
 * hideTrump, openTrump, startTrick and playCard, and counts each complete trick by its gameType's
 * rules through getTrickWinnerSeat and gatherTrick.
 *
 * A card is "suit-rank-copy": suit "K", "L", "F" or "S", rank 2 to 14 (14 is the ace, 10 the mindi),
 * copy 0, or 1 for the second deck, e.g. "K-14-0". The parts are kept apart by "-", so a test such
 * as contains("10") or contains(suit) only matches that rank or that suit. "U-0-0" is the hidden
 * card's place in a hand, and "N" stands for no suit (no trump yet, no card led yet) or, given as a
 * suit to hasRank, getRankCard, hasTen and getTenCard, for any card the seat may play.
 */
public final class GameState {
    /** Set when the hidden hukam is opened: the seat that asked for it must play trump now. */
    public static boolean isOpenHukamRound = false;

    // suit order of every flag array: K, L, F, S
    private static final String[] SUITS = {"K", "L", "F", "S"};

    /**
     * Every seat, hand and flag lookup picks its array by this value. Any value other than 4 takes
     * the 6-seat arrays.
     */
    private final int players;

    // the local player's hand: seat0 on the 4-seat table, seatMy on the 6-seat one
    public ArrayList handCards = new ArrayList();
    public ArrayList hand1 = new ArrayList(), hand2 = new ArrayList(), hand3 = new ArrayList();
    public ArrayList leftHand = new ArrayList(), left2Hand = new ArrayList(), topHand = new ArrayList(),
            right2Hand = new ArrayList(), rightHand = new ArrayList();
    // the trick, led card first
    public ArrayList tableCards = new ArrayList();
    // every card played this deal
    public ArrayList goneCards = new ArrayList();
    public String leadSuit = "N";
    public String trumpSuit = "N";
    // suit of the card winning the trick so far
    public String winningSuit = "N";
    public int leadSeat, currentSeat, turnSeat, firstTurnSeat;
    public boolean winnerDeclared;
    // 4 seats, play order seat0 (my) -> seat3 (right) -> seat2 (partner) -> seat1 (left)
    public int seat0 = 0, seat1 = 1, seat2 = 2, seat3 = 3;
    // 6 seats, play order my -> left -> left2 -> top -> right2 -> right
    public int seatMy = 0, seatLeft = 1, seatLeft2 = 2, seatTop = 3, seatRight2 = 4, seatRight = 5;
    public boolean flag0, flag1, flag2, flag3;
    // kapat: per seat and suit (K, L, F, S), the seat could not follow that suit.
    public boolean[] seat2Kapat = new boolean[4], seat0Kapat = new boolean[4], seat3Kapat = new boolean[4], seat1Kapat = new boolean[4];
    public boolean[] myFlags = new boolean[4], leftFlags = new boolean[4], left2Flags = new boolean[4],
            topFlags = new boolean[4], right2Flags = new boolean[4], rightFlags = new boolean[4];
    public final SuitCounter suitCounter = new SuitCounter();
    private String hiddenTrump = "N";
    private int hiddenTrumpSeat;
    /** The table's rules (Help): "SingleSir", "DoubleSir" or "DoubleSirWithAceRule". */
    public String gameType = "SingleSir";
    // Double Sir: the tricks lying in the centre, the tricks played this deal, the seat counted as
    // the last trick's winner and whether with an ace, and whether that trick may pair with the next
    private int pileCount, tricksPlayed, lastWinnerSeat = -1;
    private boolean lastWonWithAce, pairOpen;

    /**
     * Per suit, where its "14" (High) and its "13" (Low) stand: 1 while a higher card of the suit
     * is still to be played, 2 when it is the highest card of its suit still to be played, 3 once it
     * has been played.
     */
    public static final class SuitCounter {
        public int kSuitHigh, kSuitLow, lSuitHigh, lSuitLow, sSuitHigh, sSuitLow, fSuitHigh, fSuitLow;
    }

    /** players is 4 (Playing, CardChooser) or 6 (Playing2, CardPlayer). */
    public GameState(int players) {
        this.players = players;
        // Nothing is played yet, so every "14" starts at 2 and every "13" at 1.
        countCards();
    }

    /**
     * The table's seat numbers in play order, starting with the local player: 4 seats my, right,
     * partner, left; 6 seats my, left, left2, top, right2, right.
     */
    public void setSeats(int... seats) {
        if (players == 4) {
            // The order of seats must match the order() table. seats[1] (right) fills seat3 and
            // seats[3] (left) fills seat1.
            seat0 = seats[0]; seat3 = seats[1]; seat2 = seats[2]; seat1 = seats[3];
        } else {
            seatMy = seats[0]; seatLeft = seats[1]; seatLeft2 = seats[2];
            seatTop = seats[3]; seatRight2 = seats[4]; seatRight = seats[5];
        }
    }

    /** Empties hands, trick and gone cards, and forgets led suit, trump, kapat flags and counters. */
    public void newDeal() {
        // hands() returns the field lists themselves, so they are emptied in place.
        for (ArrayList hand : hands())
            hand.clear();
        tableCards.clear();
        goneCards.clear();
        leadSuit = "N";
        trumpSuit = "N";
        winningSuit = "N";
        hiddenTrump = "N";
        pileCount = tricksPlayed = 0;
        lastWinnerSeat = -1;
        lastWonWithAce = pairOpen = false;
        for (boolean[] flags : flags())
            Arrays.fill(flags, false);
        // This flag is static, so resetting it here affects every GameState.
        isOpenHukamRound = false;
        // goneCards is empty now, so the counters return to their starting values.
        countCards();
    }

    public void dealCard(int seat, String card) {
        handOf(seat).add(card);
    }

    /** The seat lays this card of its hand face down as the hidden hukam. */
    public void hideTrump(int seat, String card) {
        // remove(Object) takes the first equal card. If the hand lacks the card, it is still
        // recorded as hidden.
        handOf(seat).remove(card);
        hiddenTrump = card;
        hiddenTrumpSeat = seat;
    }

    /**
     * Opens the hidden hukam: its suit becomes trump, the card goes back to its seat's hand (into the
     * "U-0-0" place if that hand has one) and the seat to play must now play trump.
     */
    public String openTrump() {
        // Expects hideTrump to have run this deal. Otherwise hiddenTrump is "N".
        trumpSuit = suitOf(hiddenTrump);
        ArrayList hand = handOf(hiddenTrumpSeat);
        int place = hand.indexOf("U-0-0");
        if (place >= 0)
            hand.set(place, hiddenTrump);
        else
            hand.add(hiddenTrump);
        hiddenTrump = "N";
        isOpenHukamRound = true;
        return trumpSuit;
    }

    /** A new trick, led by seat. */
    public void startTrick(int seat) {
        tableCards.clear();
        leadSuit = "N";
        leadSeat = seat;
        currentSeat = seat;
    }

    /** The seat plays the card: it leaves the seat's hand for the trick, and the turn moves on. */
    public void playCard(int seat, String card) {
        handOf(seat).remove(card);
        // The first card of a trick sets the lead. A later card off the led suit marks that seat
        // unable to follow it until newDeal.
        if (tableCards.isEmpty()) {
            leadSeat = seat;
            leadSuit = suitOf(card);
        } else if (!suitOf(card).equals(leadSuit)) {
            flagsOf(seat)[Arrays.asList(SUITS).indexOf(leadSuit)] = true;
        }
        tableCards.add(card);
        goneCards.add(card);
        // Worked out again from the whole trick after every card.
        winningSuit = suitOf(getMaxCard(tableCards));
        // Must run after goneCards has the new card, or the counters lag one card behind.
        countCards();
        // Wraps around the play order. On 4 seats, after seat1 (position 3) comes seat0.
        currentSeat = order()[(position(seat) + 1) % players];
    }

    public boolean isTrickComplete() {
        return tableCards.size() == players;
    }

    /** Seat of the card winning the trick so far (see getMaxCard). */
    public int getWinnerSeat() {
        return seatOfTableCard(tableCards.indexOf(getMaxCard(tableCards)));
    }

    /**
     * Seat that takes the complete trick: that of getWinnerSeat, unless the ace rule is played and its
     * card is an ace of the seat that took the last trick with an ace. That trick does not count as his:
     * it goes to the next highest card in it (trump, then the led suit, then the rest, by rank).
     */
    public int getTrickWinnerSeat() {
        String max = getMaxCard(tableCards);
        // The rule applies only when the winning card itself is an ace played by last trick's
        // winner.
        if (gameType.equals("DoubleSirWithAceRule") && lastWonWithAce && rankValue(max) == 14
                && seatOfTableCard(tableCards.indexOf(max)) == lastWinnerSeat) {
            String next = null;
            for (Object card : tableCards) {
                // Compared by identity: getMaxCard returns the list's own element, so exactly that
                // entry is skipped.
                if (card != max && (next == null || strength((String) card) > strength(next)))
                    next = (String) card;
            }
            max = next;
        }
        return seatOfTableCard(tableCards.indexOf(max));
    }

    /**
     * The complete trick, taken by seat (getTrickWinnerSeat), ends: returns how many tricks the seat's
     * team gathers now. Single Sir: this one. Double Sir: the trick goes onto the pile in the centre;
     * the seat gathers the pile when it also took the last trick (not the first two of the deal, nor
     * with a trick just gathered), and whoever takes the 13th trick gathers what is left.
     */
    public int gatherTrick(int seat) {
        tricksPlayed++;
        pileCount++;
        // Example with one seat taking every trick. Trick 1 gathers nothing (pile 1). Trick 2 is
        // excluded (pile 2). Trick 3 gathers 3. Trick 4 gathers nothing, because the pair was just
        // closed (pile 1). Trick 5 gathers 2. The 13th trick takes whatever is left.
        boolean gather = gameType.equals("SingleSir") || tricksPlayed == 13
                || (pairOpen && seat == lastWinnerSeat && tricksPlayed != 2);
        // This is the seat's own card in the trick. Example on 4 seats: lead at position 3 and
        // winner at position 1 give index (1 - 3 + 4) % 4 = 2.
        String card = (String) tableCards.get((position(seat) - position(leadSeat) + players) % players);
        // Updated only after the pair test above, which needs the previous winner.
        lastWinnerSeat = seat;
        // Read by the next trick's getTrickWinnerSeat.
        lastWonWithAce = rankValue(card) == 14;
        pairOpen = !gather;
        int gathered = gather ? pileCount : 0;
        if (gather)
            pileCount = 0;
        return gathered;
    }

    /**
     * The card winning the trick: the highest card of the led suit, unless a trump was played, then
     * the highest trump; of two equal cards the first played. Returns the list's own element.
     */
    public String getMaxCard(ArrayList cards) {
        // The list must not be empty, or get(0) throws. That includes getWinnerSeat before any
        // card is played.
        String max = (String) cards.get(0);
        for (int i = 1; i < cards.size(); i++) {
            // Only a strictly stronger card replaces max, so of two equal cards the earlier one
            // stays.
            if (beats((String) cards.get(i), max))
                max = (String) cards.get(i);
        }
        return max;
    }

    // ---- cards ----

    public static String card(String suit, int rank, int copy) {
        return suit + "-" + rank + "-" + copy;
    }

    public static String suitOf(String card) {
        // "U-0-0" gives "U", which matches no entry in SUITS.
        return card.split("-")[0];
    }

    public static int rankValue(String card) {
        // For example, "K-14-0" gives 14.
        return Integer.parseInt(card.split("-")[1]);
    }

    public static boolean hasSuit(ArrayList cards, String suit) {
        return !cardsOf(cards, suit).isEmpty();
    }

    public static boolean hasRankOfSuit(ArrayList cards, String suit, String rank) {
        for (Object card : cardsOf(cards, suit)) {
            if (rankValue((String) card) == Integer.parseInt(rank))
                return true;
        }
        return false;
    }

    /** That card; if the hand lacks it, the highest card of the suit, else the lowest card. */
    public static String getCardOfRank(ArrayList cards, String suit, String rank) {
        ArrayList ofSuit = cardsOf(cards, suit);
        for (Object card : ofSuit) {
            if (rankValue((String) card) == Integer.parseInt(rank))
                return (String) card;
        }
        // The list must not be empty. When the hand holds only "U-0-0", that place itself is the
        // lowest card.
        return ofSuit.isEmpty() ? lowest(realCards(cards).isEmpty() ? cards : realCards(cards)) : highest(ofSuit);
    }

    /** The suit the hand holds most cards of (K, L, F, S first on a tie). */
    public static String pickSuit(ArrayList hand) {
        String best = SUITS[0];
        for (String suit : SUITS) {
            if (cardsOf(hand, suit).size() > cardsOf(hand, best).size())
                best = suit;
        }
        return best;
    }

    // tier 1 to 4: a "14", "13", "12" or "11" of any suit, the first one in the hand
    public static boolean hasCardTier1(ArrayList hand) { return tierCard(hand, 14) != null; }
    public static boolean hasCardTier2(ArrayList hand) { return tierCard(hand, 13) != null; }
    public static boolean hasCardTier3(ArrayList hand) { return tierCard(hand, 12) != null; }
    public static boolean hasCardTier4(ArrayList hand) { return tierCard(hand, 11) != null; }
    public static String getCardTier1(ArrayList hand) { return getCardTier(hand, 14); }
    public static String getCardTier2(ArrayList hand) { return getCardTier(hand, 13); }
    public static String getCardTier3(ArrayList hand) { return getCardTier(hand, 12); }
    public static String getCardTier4(ArrayList hand) { return getCardTier(hand, 11); }

    /** The value the kapat flags are reset to: no round keeps them set. */
    public static boolean isKapatRound() {
        return false;
    }

    // ---- what the computer players ask about a hand ----

    public String getLowestCard(ArrayList hand) {
        // No card has suit "N", so this falls back to the led suit, then to any real card. A seat
        // thus follows suit whenever it can.
        return lowest(choices(hand, "N"));
    }

    public String getHighestCard(ArrayList hand) {
        return highest(choices(hand, "N"));
    }

    /** The lowest card of the suit; without one, the lowest card the seat may play. */
    public String getLowestOfSuit(ArrayList hand, String suit) {
        return lowest(choices(hand, suit));
    }

    /** The highest card of the suit in the list; without one, the highest it may play (of the led suit). */
    public String getHighestOfSuit(ArrayList cards, String suit) {
        return highest(choices(cards, suit));
    }

    /** The last card of the suit in hand order. */
    public String getLastCard(ArrayList hand, String suit) {
        ArrayList cards = choices(hand, suit);
        // The list must not be empty, or this throws.
        return (String) cards.get(cards.size() - 1);
    }

    /** The hand holds a card of the suit ranked value or above. */
    public boolean hasRank(ArrayList hand, String suit, String value) {
        for (Object card : rankChoices(hand, suit)) {
            if (rankValue((String) card) >= Integer.parseInt(value))
                return true;
        }
        return false;
    }

    /** The lowest card of the suit ranked value or above; without one, the lowest card of the suit. */
    public String getRankCard(ArrayList hand, String suit, String value) {
        String found = null;
        for (Object card : rankChoices(hand, suit)) {
            int rank = rankValue((String) card);
            if (rank >= Integer.parseInt(value) && (found == null || rank < rankValue(found)))
                found = (String) card;
        }
        return found != null ? found : getLowestOfSuit(hand, suit);
    }

    /** The hand holds the "10" of the suit. */
    public boolean hasTen(ArrayList hand, String suit) {
        return tenOf(rankChoices(hand, suit)) != null;
    }

    /** The "10" of the suit; without it, the lowest card of the suit. */
    public String getTenCard(ArrayList hand, String suit) {
        String ten = tenOf(rankChoices(hand, suit));
        return ten != null ? ten : getLowestOfSuit(hand, suit);
    }

    /** Rank of the highest card of the led suit on the table, 0 before the lead. */
    public int getThreshold() {
        int max = 0;
        // Before the lead, leadSuit is "N", nothing matches, and the result is 0.
        for (Object card : cardsOf(tableCards, leadSuit))
            max = Math.max(max, rankValue((String) card));
        return max;
    }

    /** The hand holds a card it may play that would take the trick from the card winning it now. */
    public boolean hasWinningCard(ArrayList hand) {
        return winningCard(hand) != null;
    }

    /** The lowest such card; without one, the lowest card. */
    public String getWinningCard(ArrayList hand) {
        String card = winningCard(hand);
        return card != null ? card : getLowestCard(hand);
    }

    public boolean isCardPlayed(String suit, String rank) {
        return hasRankOfSuit(goneCards, suit, rank);
    }

    /** The hand holds the highest card of the suit not yet played. */
    public boolean isTopRemaining(String suit, ArrayList hand) {
        if (!hasSuit(hand, suit))
            return false;
        // The search starts one rank above the seat's best card. Holding K-12 needs both K-13 and
        // K-14 played; holding K-14 returns true at once. A rank counts as played as soon as
        // either copy has gone.
        for (int rank = rankValue(highest(cardsOf(hand, suit))) + 1; rank <= 14; rank++) {
            if (!isCardPlayed(suit, "" + rank))
                return false;
        }
        return true;
    }

    /** The seat to play (currentSeat) is the last one of this trick. */
    public boolean isLastPlayer() {
        return tableCards.size() == players - 1;
    }

    /** The card winning the trick so far is one of the team of the seat to play. */
    public boolean isMyCardBig() {
        // Team-mates sit at positions of equal parity: 0 and 2 on 4 seats, 0, 2 and 4 on 6 seats.
        return !tableCards.isEmpty() && position(getWinnerSeat()) % 2 == position(currentSeat) % 2;
    }

    /** A team-mate wins the trick, and no card still out (this seat's aside) can take it from him. */
    public boolean isPartnerWinning() {
        return isMyCardBig() && !canBeBeaten();
    }

    /** The card winning the trick so far is an opponent's. */
    public boolean isOpponentWinning() {
        return !tableCards.isEmpty() && !isMyCardBig();
    }

    /** The hand holds the "10" (mindi) of the led suit. */
    public boolean canThrowMindi(ArrayList hand) {
        return hasRankOfSuit(hand, leadSuit, "10");
    }

    /**
     * True when a hukam (trump) card is in the trick: the callers then try to overtrump the table's
     * highest hukam, and otherwise log "chal ma hukam card nathi" (no hukam in the trick).
     */
    public boolean hasHukamInChaal() {
        // Until openTrump runs, trumpSuit is "N" and this is false.
        return !trumpSuit.equals("N") && hasSuit(tableCards, trumpSuit);
    }

    /** A hidden hukam card is still face down. */
    public boolean hasHukamCardLeft() {
        return !hiddenTrump.equals("N");
    }

    /** Instead of a card of the led suit: a "10" to give away, else the lowest card. */
    public String getAlternateCard(ArrayList hand) {
        return hasTen(hand, "N") ? getTenCard(hand, "N") : getLowestCard(hand);
    }

    // ---- inside ----

    private int[] order() {
        // Built from the seat fields on every call, so setSeats takes effect at once.
        return players == 4 ? new int[] {seat0, seat3, seat2, seat1}
                : new int[] {seatMy, seatLeft, seatLeft2, seatTop, seatRight2, seatRight};
    }

    private ArrayList[] hands() {
        return players == 4 ? new ArrayList[] {handCards, hand3, hand2, hand1}
                : new ArrayList[] {handCards, leftHand, left2Hand, topHand, right2Hand, rightHand};
    }

    private boolean[][] flags() {
        return players == 4 ? new boolean[][] {seat0Kapat, seat3Kapat, seat2Kapat, seat1Kapat}
                : new boolean[][] {myFlags, leftFlags, left2Flags, topFlags, right2Flags, rightFlags};
    }

    private int position(int seat) {
        int[] order = order();
        for (int i = 0; i < order.length; i++) {
            if (order[i] == seat)
                return i;
        }
        // A seat not in the order maps to position 0, which is the local player's hand and flags.
        return 0;
    }

    /** The hand of the seat. */
    public ArrayList handOf(int seat) {
        return hands()[position(seat)];
    }

    private boolean[] flagsOf(int seat) {
        return flags()[position(seat)];
    }

    private int seatOfTableCard(int index) {
        // Example on 4 seats: lead at position 1 and table index 2 give position 3, which is
        // seat1.
        return order()[(position(leadSeat) + index) % players];
    }

    private void countCards() {
        suitCounter.kSuitHigh = cardState("K", 14);
        suitCounter.kSuitLow = cardState("K", 13);
        suitCounter.lSuitHigh = cardState("L", 14);
        suitCounter.lSuitLow = cardState("L", 13);
        suitCounter.sSuitHigh = cardState("S", 14);
        suitCounter.sSuitLow = cardState("S", 13);
        suitCounter.fSuitHigh = cardState("F", 14);
        suitCounter.fSuitLow = cardState("F", 13);
    }

    private int cardState(String suit, int rank) {
        // Either copy of the rank counts as played.
        if (isCardPlayed(suit, "" + rank))
            return 3;
        for (int higher = rank + 1; higher <= 14; higher++) {
            if (!isCardPlayed(suit, "" + higher))
                return 1;
        }
        return 2;
    }

    // card takes the trick from best: a higher card of its suit, or a trump on a card that is not
    private boolean beats(String card, String best) {
        // A card of another suit beats only as trump. An off-suit card that is not trump never
        // takes the trick.
        if (suitOf(card).equals(suitOf(best)))
            return rankValue(card) > rankValue(best);
        return suitOf(card).equals(trumpSuit);
    }

    // how high a card stands in the trick: trump over the led suit over the rest, then by rank
    private int strength(String card) {
        return (suitOf(card).equals(trumpSuit) ? 200 : suitOf(card).equals(leadSuit) ? 100 : 0) + rankValue(card);
    }

    private String winningCard(ArrayList hand) {
        String found = null;
        for (Object card : choices(hand, "N")) {
            // Before the lead every playable card qualifies. Of the qualifying cards, the lowest
            // rank is kept.
            if ((tableCards.isEmpty() || beats((String) card, getMaxCard(tableCards)))
                    && (found == null || rankValue((String) card) < rankValue(found)))
                found = (String) card;
        }
        return found;
    }

    // whether a seat after this one could still take the trick: their hands are unknown, so every
    // card neither played nor in this seat's hand counts
    private boolean canBeBeaten() {
        String max = getMaxCard(tableCards);
        ArrayList own = handOf(currentSeat);
        // No seat plays after the last one, so the trick cannot be taken from him.
        if (isLastPlayer())
            return false;
        for (String suit : SUITS) {
            for (int rank = 2; rank <= 14; rank++) {
                if (isCardPlayed(suit, "" + rank) || hasRankOfSuit(own, suit, "" + rank))
                    continue;
                // Copy 0 stands for both copies, because beats ignores the copy.
                if (beats(card(suit, rank, 0), max))
                    return true;
            }
        }
        return false;
    }

    // the cards of the suit; for "N" or a suit the list lacks, those of the led suit, else all
    private ArrayList choices(ArrayList cards, String suit) {
        ArrayList list = cardsOf(cards, suit);
        if (list.isEmpty())
            list = cardsOf(cards, leadSuit);
        if (list.isEmpty())
            list = realCards(cards);
        // Returns the (empty) list itself only when it holds no card at all.
        return list.isEmpty() ? cards : list;
    }

    // the cards of the suit; for "N" the cards the seat may play
    private ArrayList rankChoices(ArrayList hand, String suit) {
        return suit.equals("N") ? choices(hand, "N") : cardsOf(hand, suit);
    }

    private static String tenOf(ArrayList cards) {
        for (Object card : cards) {
            if (rankValue((String) card) == 10)
                return (String) card;
        }
        return null;
    }

    private static ArrayList cardsOf(ArrayList cards, String suit) {
        ArrayList list = new ArrayList();
        for (Object card : cards) {
            if (suitOf((String) card).equals(suit))
                list.add(card);
        }
        return list;
    }

    // every card but the hidden card's place "U-0-0"
    private static ArrayList realCards(ArrayList cards) {
        ArrayList list = new ArrayList();
        for (Object card : cards) {
            if (Arrays.asList(SUITS).contains(suitOf((String) card)))
                list.add(card);
        }
        return list;
    }

    private static String tierCard(ArrayList hand, int rank) {
        for (Object card : realCards(hand)) {
            if (rankValue((String) card) == rank)
                return (String) card;
        }
        return null;
    }

    private static String getCardTier(ArrayList hand, int rank) {
        String card = tierCard(hand, rank);
        return card != null ? card : lowest(hand);
    }

    private static String lowest(ArrayList cards) {
        // The list must not be empty. On equal ranks the first card stays.
        String low = (String) cards.get(0);
        for (Object card : cards) {
            if (rankValue((String) card) < rankValue(low))
                low = (String) card;
        }
        return low;
    }

    private static String highest(ArrayList cards) {
        // The list must not be empty. On equal ranks the first card stays.
        String high = (String) cards.get(0);
        for (Object card : cards) {
            if (rankValue((String) card) > rankValue(high))
                high = (String) card;
        }
        return high;
    }
}

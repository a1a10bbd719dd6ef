/*
 * Picks the card string that a seat plays in the current trick of a six-seat game, reading
 * everything it needs from a shared GameState. getCardForSeat matches the seat and rules.leadSeat
 * to a place from first to sixth in the playing order, then passes that seat's hand list to the
 * matching turn method. That method walks a tree of checks on trumpSuit, leadSuit, tableCards,
 * suitCounter and GameState helpers and returns one card. The four suit flags are instance state
 * kept between calls: before some turns getCardForSeat ORs other seats' flag arrays into them or
 * resets them, and the turn methods read them to hold back some rank "14" and "13" plays. The
 * second to sixth turn methods also read and clear the static GameState.isOpenHukamRound, so only
 * the first of them to run while it is set takes its special branch.
 */
package com.quavalio.core;

import android.support.logging.DebugLog;
import java.util.ArrayList;

/**
 * The flags are instance fields, so values merged during one getCardForSeat call are still there
 * on the next call to the same instance, and a new instance starts with all four false. They are
 * not kept per seat: whichever seat getCardForSeat plays for, it merges into and reads the same
 * four fields, so calls for different seats on one instance see each other's merged values.
 */
public final class CardPlayer
{

    /**
     * One flag per suit code "K", "L", "S" and "F". A true flag makes several of the branches that
     * would play rank "14" or "13" of that suit on the strength of a suitCounter value fall
     * through to the next check, except where getFifthTurnCard lets a lead suit equal to trumpSuit
     * override it. Only mergeSuitFlags and resetSuitFlags write these four fields.
     */
    private boolean kSuitFlag = false;
    private boolean lSuitFlag = false;
    private boolean sSuitFlag = false;
    private boolean fSuitFlag = false;
    /**
     * Every decision reads this GameState at call time and nothing is cached here, so trumpSuit,
     * leadSuit, leadSeat, tableCards, suitCounter and the per-seat hand lists and flag arrays must
     * already hold the current trick's values when getCardForSeat is called.
     */
    private GameState rules;

    /**
     * The reference is stored without a check; a null gameState is only noticed on the first call
     * that reads rules, which then throws a NullPointerException.
     */
    public CardPlayer(GameState gameState)
    {
        rules = gameState;
    }

    /**
     * Chooses the card for the seat that leads the trick. The case is picked by trumpSuit: "N", a
     * trump held in hand, or no trump held. Each path either returns early or sets both
     * defaultCard and description and falls through to the shared exit, so the method never
     * returns an unset card.
     */
    private String getFirstTurnCard(ArrayList handCards)
    {
        // fails on an empty hand
        handCards.get(0);
        String defaultCard;
        String description;
        // "N" is treated as a round with no trump suit. Only then does the lead go straight to
        // hasCardTier1.
        if (rules.trumpSuit.equals("N"))
        {
            // hasCardTier1 is asked first so that getCardTier1 is only called when it has a card
            // to hand back; when it fails the lowest card of the whole hand becomes the fallback.
            if (GameState.hasCardTier1(handCards))
            {
                DebugLog.log("FFFFFFFFFFFFF 1");
                return GameState.getCardTier1(handCards);
            }
            // When no winning card is found, the lowest card is the fallback. A card string
            // containing "10" is swapped for getTenCard when the hand has any ten.
            defaultCard = rules.getLowestCard(handCards);
            if (defaultCard.contains("10"))
            {
                if (rules.hasTen(handCards, "N"))
                {
                    DebugLog.log("FFFFFFFFFFFFF 2");
                    return rules.getTenCard(handCards, "N");
                }
                description = "FFFFFFFFFFFFF 3";
            }
            else
            {
                description = "FFFFFFFFFFFFF 4";
            }
        }
        else
        if (GameState.hasSuit(handCards, rules.trumpSuit))
        {
            // The highest trump in hand is fixed up front as the answer. The two passes below can
            // replace it with a rank "14" or "13" lead of the lead suit, and the check after them
            // can swap it for the card from getTenCard.
            defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
            // Each pass is an else-if chain on rules.leadSuit, so at most one suit is tested per
            // pass, and a leadSuit outside "K", "L", "S" and "F" skips both passes. Example:
            // leadSuit "S", suitCounter.sSuitHigh 2, sSuitFlag false and an "S" card of rank "14"
            // in hand returns that card; with sSuitHigh 1 or 3 the first pass falls through to the
            // "13" pass.
            if (rules.leadSuit.equals("K"))
            {
                // Leads rank "14" of the lead suit only when the counter for that suit's high card
                // is exactly 2 and the suit's flag is false. The "K" branch does not also require
                // hasRankOfSuit for "14", unlike the other three suits.
                if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 && !kSuitFlag)
                {
                    DebugLog.log("TTTTTTTT 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                }
            }
            else
            if (rules.leadSuit.equals("L"))
            {
                if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 && !lSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                {
                    DebugLog.log("TTTTTTTT 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                }
            }
            else
            if (rules.leadSuit.equals("S"))
            {
                if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 && !sSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                {
                    DebugLog.log("TTTTTTTT 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                }
            } else
            if (rules.leadSuit.equals("F") && GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 && !fSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
            {
                DebugLog.log("TTTTTTTT 6");
                return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
            }
            // A second pass with the same shape looks for rank "13". It checks the
            // kSuitLow/lSuitLow/sSuitLow/fSuitLow counters, which must be exactly 2.
            if (rules.leadSuit.equals("K"))
            {
                if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && !kSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                {
                    DebugLog.log("TTTTTTTT 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                }
            }
            else
            if (rules.leadSuit.equals("L"))
            {
                if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && !lSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                {
                    DebugLog.log("TTTTTTTT 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                }
            }
            else
            if (rules.leadSuit.equals("S"))
            {
                if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && !sSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                {
                    DebugLog.log("TTTTTTTT 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                }
            } else
            if (rules.leadSuit.equals("F") && GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && !fSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
            {
                DebugLog.log("TTTTTTTT 6");
                return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
            }
            // Reached only when neither pass returned. A highest trump containing "10" is swapped
            // for getTenCard of the trump suit when hasTen finds one; otherwise the highest trump
            // itself leaves through the shared exit.
            if (defaultCard.contains("10"))
            {
                if (rules.hasTen(handCards, rules.trumpSuit))
                {
                    DebugLog.log("FFFFFFFFFFFFF 5");
                    return rules.getTenCard(handCards, rules.trumpSuit);
                }
                description = "FFFFFFFFFFFFF 6";
            }
            else
            {
                description = "FFFFFFFFFFFFF 7";
            }
        }
        else
        {
            // No trump is held, so the fallback is whatever getLowestOfSuit returns for the trump
            // suit, and a result containing "10" gives way to the trump card of rank "11" when
            // hasRank finds one.
            defaultCard = rules.getLowestOfSuit(handCards, rules.trumpSuit);
            if (defaultCard.contains("10"))
            {
                if (rules.hasRank(handCards, rules.trumpSuit, "11"))
                {
                    DebugLog.log("FFFFFFFFFFFFF 8");
                    return rules.getRankCard(handCards, rules.trumpSuit, "11");
                }
                description = "FFFFFFFFFFFFF 9";
            } else
            {
                description = "FFFFFFFFFFFFF 10";
            }
        }
        // All three cases meet here when no branch returned early, so the log line names the
        // fallback that produced defaultCard.
        DebugLog.log(description);
        return defaultCard;
    }


    /**
     * Sets all four suit flags to whatever GameState.isKapatRound returns. Callers use this to
     * discard merged flags.
     */
    private void resetSuitFlags()
    {
        // isKapatRound is called once and the chained assignment copies that single value into all
        // four fields, so after a reset the flags are either all true or all false together,
        // whatever each held before.
        lSuitFlag = kSuitFlag = sSuitFlag = fSuitFlag = GameState.isKapatRound();
    }

    /**
     * Reads the flag for the current lead suit from a four-element array indexed K 0, L 1,
     * F 2, S 3. This is the same order mergeSuitFlags uses. Any other lead suit,
     * including "N", gives false, so no reset happens.
     */
    private boolean getFlagForLeadSuit(boolean suitFlags[])
    {
        // The array is only indexed once leadSuit matches one of the four codes, so a null or
        // short array throws only in those cases. The index order K 0, L 1, F 2, S 3 has to stay
        // in step with mergeSuitFlags, which reads the same positions.
        if (rules.leadSuit.equals("K"))
            return suitFlags[0];
        if (rules.leadSuit.equals("L"))
            return suitFlags[1];
        if (rules.leadSuit.equals("F"))
            return suitFlags[2];
        if (rules.leadSuit.equals("S"))
            return suitFlags[3];
        else
            return false;
    }

    /**
     * Chooses a card for the seat that plays right after the leader. It reads rules.tableCards,
     * whose first element is the led card.
     */
    private String getSecondTurnCard(ArrayList handCards)
    {
        // fails on an empty hand
        handCards.get(0);
        // Logs the static flag before this method reads and clears it, so the log shows the value
        // that picked the branch.
        DebugLog.log("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
        String defaultCard;
        String description;
        // isOpenHukamRound is read through the class name, so it is a static field shared by every
        // seat and instance. It is cleared before any card is chosen, so whichever of the second
        // to sixth turn methods runs first while it is set takes this branch and the later ones
        // see false.
        if (GameState.isOpenHukamRound)
        {
            GameState.isOpenHukamRound = false;
            // In this branch the lead suit is not consulted at all: a held trump of rank "10" is
            // played, otherwise the lowest trump.
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                {
                    DebugLog.log("SSSSSSSSSS 1");
                    return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                }
                DebugLog.log("SSSSSSSSSS 2");
                return rules.getLowestOfSuit(handCards, rules.trumpSuit);
            }
            // Without trump the lowest card of the whole hand is the fallback. When it contains
            // "10" it is swapped for the card getRankCard finds with suit "N" and rank "10", if
            // hasRank reports one.
            defaultCard = rules.getLowestCard(handCards);
            if (defaultCard.contains("10"))
            {
                if (rules.hasRank(handCards, "N", "10"))
                {
                    DebugLog.log("SSSSSSSSSS 3");
                    return rules.getRankCard(handCards, "N", "10");
                }
                description = "SSSSSSSSSS 4";
            } else
            {
                description = "SSSSSSSSSS 5";
            }
        }
        else if (GameState.hasSuit(handCards, rules.leadSuit))
        {
            // Requires tableCards to have at least one card, or get(0) throws.
            if (((String)rules.tableCards.get(0)).contains("10"))
            {
                // Example: with a led card containing "10" and a highest held lead-suit card of
                // rank 9, rankValue gives 9, which is under 10, so the lowest lead-suit card is
                // played; a highest card of rank 13 passes and is returned through "SSSSSSSSSS 8".
                defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                // rankValue below 10 means the highest card of the lead suit is discarded in favour
                // of the lowest.
                if (GameState.rankValue(defaultCard) < 10)
                {
                    DebugLog.log("SSSSSSSSSS 7");
                    return rules.getLowestOfSuit(handCards, rules.leadSuit);
                }
                description = "SSSSSSSSSS 8";
            } else
            {
                // The rank sought is getThreshold turned into a string, so a threshold of 12 asks
                // getRankCard for "12". The card is played only when its rankValue beats the led
                // card: a threshold card of rank 13 against a led rank 11 gives 13 > 11 and is
                // played, while a led rank 13 against a threshold card of 12 falls through to the
                // lowest lead-suit card.
                String oppRankCard = rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                if (GameState.rankValue(oppRankCard) > GameState.rankValue((String)rules.tableCards.get(0)))
                {
                    DebugLog.log("SSSSSSSSSS 9");
                    String rankDescription;
                    // A threshold card containing "10" is swapped for getTenCard of the lead suit
                    // when hasTen finds one; otherwise the threshold card itself is returned,
                    // logged as "SSSSSSSSSS 11" or "SSSSSSSSSS 12".
                    if (oppRankCard.contains("10"))
                    {
                        if (rules.hasTen(handCards, rules.leadSuit))
                        {
                            DebugLog.log("SSSSSSSSSS 10");
                            return rules.getTenCard(handCards, rules.leadSuit);
                        }
                        rankDescription = "SSSSSSSSSS 11";
                    } else
                    {
                        rankDescription = "SSSSSSSSSS 12";
                    }
                    DebugLog.log(rankDescription);
                    return oppRankCard;
                }
                // The threshold card did not beat the led card, so the lowest lead-suit card is
                // played, with the same getTenCard swap when it contains "10".
                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasTen(handCards, rules.leadSuit))
                    {
                        DebugLog.log("SSSSSSSSSS 10");
                        return rules.getTenCard(handCards, rules.leadSuit);
                    }
                    description = "SSSSSSSSSS 11";
                } else
                {
                    description = "SSSSSSSSSS 12";
                }
            }
        } else
        {
            // Void in the lead suit. With trumpSuit "N" no suit is trump, so pickSuit chooses a
            // suit from the hand, and that suit's rank "10" card is played if held, otherwise its
            // lowest card.
            if (rules.trumpSuit.equals("N"))
            {
                String highSuit = GameState.pickSuit(handCards);
                if (GameState.hasRankOfSuit(handCards, highSuit, "10"))
                {
                    DebugLog.log("SSSSSSSSSS  14");
                    return GameState.getCardOfRank(handCards, highSuit, "10");
                }
                DebugLog.log("SSSSSSSSSS 15");
                return rules.getLowestOfSuit(handCards, highSuit);
            }
            // hasSuit has already failed for the lead suit, so when the lead suit is also trump
            // the hand holds no trump either, and only the lowest card of the whole hand, with the
            // "10" swap, is left.
            if (rules.leadSuit.equals(rules.trumpSuit))
            {
                defaultCard = rules.getLowestCard(handCards);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasTen(handCards, "N"))
                    {
                        DebugLog.log("SSSSSSSSSS 16");
                        return rules.getTenCard(handCards, "N");
                    }
                    description = "SSSSSSSSSS 17";
                } else
                {
                    description = "SSSSSSSSSS 18";
                }
            } else
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                // When this seat is the last to play and can trump, the highest trump is played
                // instead of the ten.
                if (rules.isLastPlayer())
                {
                    DebugLog.log("SSSSSSSSSS 19");
                    return rules.getHighestOfSuit(handCards, rules.trumpSuit);
                }
                // A seat that is not last plays its trump "10" if held. Without one it does not
                // fall back to a low trump but to the lowest card of the whole hand, swapped for
                // the "N" rank "10" card when it contains "10".
                if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                {
                    DebugLog.log("SSSSSSSSSS 20");
                    return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                }
                defaultCard = rules.getLowestCard(handCards);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasTen(handCards, "N"))
                    {
                        DebugLog.log("SSSSSSSSSS 21");
                        return rules.getTenCard(handCards, "N");
                    }
                    description = "SSSSSSSSSS 22";
                } else
                {
                    description = "SSSSSSSSSS 23";
                }
            } else
            {
                // Neither the lead suit nor trump is held, so only the lowest card of the hand,
                // with the "10" swap, remains.
                defaultCard = rules.getLowestCard(handCards);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasTen(handCards, "N"))
                    {
                        DebugLog.log("SSSSSSSSSS 24");
                        return rules.getTenCard(handCards, "N");
                    }
                    description = "SSSSSSSSSS 25";
                } else
                {
                    description = "SSSSSSSSSS 26";
                }
            }
        }
        DebugLog.log(description);
        return defaultCard;
    }

    /**
     * ORs another seat's flags into this player's flags. A flag that is already true is never
     * turned back to false here. Only resetSuitFlags clears flags. The array order is K, L,
     * F, S, with S at index 3 and F at index 2. The array must have at least
     * four elements, or indexing throws.
     */
    private boolean mergeSuitFlags(boolean otherPlayersFlags[])
    {
        // Example: own flags K false and L true, other array {true, false, false, false}: K
        // becomes true and L stays true, because only fields that are still false read the array.
        if (!kSuitFlag)
            kSuitFlag = otherPlayersFlags[0];
        if (!lSuitFlag)
            lSuitFlag = otherPlayersFlags[1];
        if (!fSuitFlag)
            fSuitFlag = otherPlayersFlags[2];
        if (!sSuitFlag)
            sSuitFlag = otherPlayersFlags[3];
        return false;
    }

    /**
     * Chooses the card for the seat that plays third in the trick, as getCardForSeat dispatches
     * it. After the one-shot open branch it splits on whether the lead suit is held, whether the
     * lead suit is trump, and on rules.isMyCardBig and rules.isLastPlayer. Several long chains
     * repeat the same shape for the four suit codes; each chain tests only the arm matching
     * rules.leadSuit.
     */
    private String getThirdTurnCard(ArrayList handCards)
    {
        // an empty hand throws right away
        String firstHandCard = (String)handCards.get(0);
        DebugLog.log("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
        String defaultCard;
        String description;
        // Same one-shot branch as in the other turn methods: the static flag is cleared first,
        // then a trump "10", the lowest trump, or the lowest card with the "10" swap is played.
        if (GameState.isOpenHukamRound)
        {
            GameState.isOpenHukamRound = false;
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                {
                    DebugLog.log("TTTTTTTT 1");
                    return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                }
                DebugLog.log("TTTTTTTT 2");
                return rules.getLowestOfSuit(handCards, rules.trumpSuit);
            }
            defaultCard = rules.getLowestCard(handCards);
            if (defaultCard.contains("10"))
            {
                if (rules.hasRank(handCards, "N", "10"))
                {
                    DebugLog.log("TTTTTTTT 3");
                    return rules.getRankCard(handCards, "N", "10");
                }
                description = "TTTTTTTT 4";
            } else
            {
                description = "TTTTTTTT 5";
            }
        } else
        if (GameState.hasSuit(handCards, rules.leadSuit))
        {
            // Lead suit is held and equals trump. isMyCardBig splits the work: false enters the
            // block that ends with the last-player test on the highest lead-suit card, true goes
            // to the "10" passes further down.
            if (rules.leadSuit.equals(rules.trumpSuit))
            {
                if (!rules.isMyCardBig())
                {
                    DebugLog.log("CCCCCCCCCCCCCC33333333111111111111:: MY CARD IS SMALL");
                    if (rules.isMyCardBig())
                    {
                        DebugLog.log("CCCCCCCCCCCCCC33333333222222222222:: MY CARD IS BIG");
                        if (rules.isLastPlayer())
                        {
                            if (rules.leadSuit.equals("K"))
                            {
                                if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2)
                                {
                                    DebugLog.log("TTTTTTTT 6");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            } else
                            if (rules.leadSuit.equals("L"))
                            {
                                if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("TTTTTTTT 6");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            } else
                            if (rules.leadSuit.equals("S"))
                            {
                                if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("TTTTTTTT 6");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            } else
                            if (rules.leadSuit.equals("F") && GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                            }
                            if (rules.leadSuit.equals("K"))
                            {
                                if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("TTTTTTTT 6");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            } else
                            if (rules.leadSuit.equals("L"))
                            {
                                if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("TTTTTTTT 6");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            } else
                            if (rules.leadSuit.equals("S"))
                            {
                                if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("TTTTTTTT 6");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            } else
                            if (rules.leadSuit.equals("F") && GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                            }
                            if (rules.isPartnerWinning() && !rules.winningSuit.equals(rules.leadSuit))
                            {
                                if (GameState.rankValue(firstHandCard) >= 12)
                                {
                                    if (GameState.rankValue(firstHandCard) < 10)
                                    {
                                        DebugLog.log("TTTTTTTT 9");
                                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                                    }
                                    DebugLog.log("TTTTTTTT 10");
                                    return firstHandCard;
                                }
                                return rules.getLowestOfSuit(handCards, rules.leadSuit);
                            }
                            DebugLog.log("dFFFFFOUTH 10");
                            if (rules.leadSuit.equals("K"))
                            {
                                DebugLog.log("dFFFFFOUTH 11");
                                if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 && !kSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 12");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                            else
                            if (rules.leadSuit.equals("L"))
                            {
                                DebugLog.log("dFFFFFOUTH 13");
                                if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 && !lSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 14");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 15");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                    }
                                }
                            }
                            else
                            if (rules.leadSuit.equals("S"))
                            {
                                DebugLog.log("dFFFFFOUTH 16");
                                if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 && !sSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 17");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 18");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                    }
                                }
                            } else
                            if (rules.leadSuit.equals("F"))
                            {
                                DebugLog.log("dFFFFFOUTH 19");
                                if (GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 && !fSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("dFFFFFOUTH 20");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                            if (rules.leadSuit.equals("K"))
                            {
                                DebugLog.log("dFFFFFOUTH 21");
                                if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && !kSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 22d");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 22");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            } else
                            if (rules.leadSuit.equals("L"))
                            {
                                DebugLog.log("dFFFFFOUTH 23");
                                if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && !lSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 24");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 25");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            } else
                            if (rules.leadSuit.equals("S"))
                            {
                                DebugLog.log("dFFFFFOUTH 26");
                                if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && !sSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 27");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 28");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            } else
                            if (rules.leadSuit.equals("F"))
                            {
                                DebugLog.log("dFFFFFOUTH 29");
                                if (GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && !fSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 30");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 31");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            }
                            DebugLog.log("dFFFFFOUTH 32");
                            return rules.getLowestOfSuit(handCards, rules.leadSuit);
                        }
                        DebugLog.log("TTTTTTTT 11");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    // Here a seat that is not last plays its lowest lead-suit card, and only the
                    // last seat goes on to weigh its highest one.
                    DebugLog.log("CCCCCCCCCCCCCC33333333222222222:: MY CARD IS SMALL");
                    if (!rules.isLastPlayer())
                    {
                        DebugLog.log("TTTTTTTT 14");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                    // A highest card below rank 10 is replaced by the lowest of the suit. A highest
                    // card of 10 or higher is returned through description "TTTTTTTT 13".
                    if (GameState.rankValue(defaultCard) < 10)
                    {
                        DebugLog.log("TTTTTTTT 12");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    description = "TTTTTTTT 13";
                } else
                {
                    DebugLog.log("CCCCCCCCCCCCCC3333333311111111111111:: MY CARD IS BIG");
                    // First "10" pass for a big card on a trump lead. && binds tighter than ||, so
                    // each arm reads (High counter == 3 or (suit held and High counter == 2)) and
                    // a lead-suit "10" held. Example: kSuitHigh 3 with a "K" card of rank "10" in
                    // hand returns that card without the hasSuit test; kSuitHigh 2 needs hasSuit
                    // as well. The suit flags are not read in this pass.
                    if (rules.leadSuit.equals("K"))
                    {
                        if ((rules.suitCounter.kSuitHigh == 3 || GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                    } else
                    if (rules.leadSuit.equals("L"))
                    {
                        if ((rules.suitCounter.lSuitHigh == 3 || GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                    } else
                    if (rules.leadSuit.equals("S"))
                    {
                        if ((rules.suitCounter.sSuitHigh == 3 || GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                    } else
                    if (rules.leadSuit.equals("F") && (rules.suitCounter.fSuitHigh == 3 || GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                    {
                        DebugLog.log("TTTTTTTT 6");
                        return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                    }
                    // Second pass with the Low counters: counter 3 alone, or counter 2 with a held
                    // "13" of the suit, still plays the "10" rather than the "13". Example:
                    // lSuitLow 2 with "L" cards of rank "13" and "10" in hand returns the "10".
                    if (rules.leadSuit.equals("K"))
                    {
                        if ((rules.suitCounter.kSuitLow == 3 || GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                    } else
                    if (rules.leadSuit.equals("L"))
                    {
                        if ((rules.suitCounter.lSuitLow == 3 || GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                    } else
                    if (rules.leadSuit.equals("S"))
                    {
                        if ((rules.suitCounter.sSuitLow == 3 || GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                    } else
                    if (rules.leadSuit.equals("F") && (rules.suitCounter.fSuitLow == 3 || GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                    {
                        DebugLog.log("TTTTTTTT 6");
                        return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                    }
                    // Both passes failed; a seat that is not last plays its lowest lead-suit card
                    // and keeps the rest.
                    if (!rules.isLastPlayer())
                    {
                        DebugLog.log("TTTTTTTT 7");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    // The last seat tries rank "14" only when it holds the threshold rank of the
                    // lead suit. By precedence each inner test is (suit held and High counter ==
                    // 2) or isTopRemaining, and no suit flag is read here, unlike the "13" pass
                    // that follows.
                    if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 15");
                        if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 || rules.isTopRemaining("K", handCards))
                        {
                            DebugLog.log("dThird 16");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                        }
                    } else
                    if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 17");
                        if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 || rules.isTopRemaining("L", handCards))
                        {
                            DebugLog.log("dThird 18");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                            {
                                DebugLog.log("dThird 19");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                            }
                        }
                    } else
                    if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 20");
                        if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 || rules.isTopRemaining("S", handCards))
                        {
                            DebugLog.log("dThird 21");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                            {
                                DebugLog.log("dThird 22");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                            }
                        }
                    } else
                    if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 23");
                        if (GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 || rules.isTopRemaining("F", handCards))
                        {
                            DebugLog.log("dThird 24");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                            {
                                DebugLog.log("dThird 25");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                            }
                        }
                    }
                    // The "13" pass needs the threshold rank, a held "13" of the suit, the Low
                    // counter at exactly 2 and a false flag for that suit; a true flag sends the
                    // seat on to the threshold card.
                    if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 26");
                        if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && !kSuitFlag)
                        {
                            DebugLog.log("dThird 27");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                            {
                                DebugLog.log("dThird 28");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                            }
                        }
                    } else
                    if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 29");
                        if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && !lSuitFlag)
                        {
                            DebugLog.log("dThird 30");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                            {
                                DebugLog.log("dThird 31");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                            }
                        }
                    } else
                    if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 32");
                        if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && !sSuitFlag)
                        {
                            DebugLog.log("dThird 33");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                            {
                                DebugLog.log("dThird 34");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                            }
                        }
                    } else
                    if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 35");
                        if (GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && !fSuitFlag)
                        {
                            DebugLog.log("dThird 36");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                            {
                                DebugLog.log("dThird 37");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                            }
                        }
                    }
                    // The highest card is taken before the threshold check. It is used only if no
                    // card of the threshold rank is held.
                    defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                    if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                    {
                        DebugLog.log("dThird 38");
                        return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                    }
                    // A highest card below the threshold falls back to the lowest card. For
                    // example, with threshold 12, a highest card of 11 becomes the lowest card of
                    // the suit.
                    if (GameState.rankValue(defaultCard) < rules.getThreshold())
                        defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    // Any defaultCard under rank 12 reaches this block, which sets defaultCard
                    // aside: it returns the lowest lead-suit card, or the card from getTenCard
                    // when hasTen finds one whose rank is not below the threshold. Example:
                    // threshold 12 and a ten card of rank 10 gives 10 < 12, so the lowest card is
                    // returned.
                    if (GameState.rankValue(defaultCard) < 12)
                    {
                        DebugLog.log("dThird 42");
                        String lowCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                        if (rules.hasTen(handCards, rules.leadSuit))
                        {
                            DebugLog.log("dThird 43");
                            lowCard = rules.getTenCard(handCards, rules.leadSuit);
                            if (GameState.rankValue(lowCard) < rules.getThreshold())
                                lowCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                        }
                        return lowCard;
                    }
                    // Only a defaultCard of rank 12 or more gets past the block above, and it is
                    // the card returned at the end of the method.
                    DebugLog.log("dThird 39");
                    if (GameState.rankValue(defaultCard) < 10)
                    {
                        DebugLog.log("dThird 40");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    description = "dThird 41";
                }
            } else
            if (!rules.isMyCardBig())
            {
                // Lead suit held, not trump, and isMyCardBig false. isPartnerWinning is checked
                // first, then isOpponentWinning, then the case where neither reports true.
                DebugLog.log("CCCCCCCCCCCCCC33333333 333333333333:: MY CARD IS SMALL");
                if (rules.isPartnerWinning())
                {
                    // Partner ahead: the lowest lead-suit card, or the suit's rank "11" card when
                    // the lowest contains "10" and hasRank finds an "11".
                    defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasRank(handCards, rules.leadSuit, "11"))
                        {
                            DebugLog.log("TTTTTTTT 21");
                            return rules.getRankCard(handCards, rules.leadSuit, "11");
                        }
                        description = "TTTTTTTT 22";
                    } else
                    {
                        description = "TTTTTTTT 23";
                    }
                } else
                if (rules.isOpponentWinning())
                {
                    // Opponent ahead: the highest lead-suit card is played, unless its rank is
                    // under 10. Example: a highest of rank 12 is played; a highest of rank 8 gives
                    // way to the lowest card.
                    defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                    if (GameState.rankValue(defaultCard) < 10)
                    {
                        DebugLog.log("TTTTTTTT 24");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    description = "TTTTTTTT 25";
                } else
                if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                {
                    defaultCard = rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                    if (defaultCard.contains("10"))
                    {
                        DebugLog.log("TTTTTTTT 26");
                        String lowestCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                        if (lowestCard.contains("10") && rules.hasRank(handCards, rules.leadSuit, "11"))
                            return rules.getRankCard(handCards, rules.leadSuit, "11");
                        return lowestCard;
                    }
                    description = "TTTTTTTT 27";
                } else
                {
                    // No threshold card: the lowest lead-suit card, with getTenCard taking over
                    // when the lowest contains "10" and hasTen finds one.
                    defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasTen(handCards, rules.leadSuit))
                        {
                            DebugLog.log("TTTTTTTT 28");
                            return rules.getTenCard(handCards, rules.leadSuit);
                        }
                        description = "TTTTTTTT 29";
                    } else
                    {
                        description = "TTTTTTTT 30";
                    }
                }
            } else
            {
                // Lead suit held, not trump, isMyCardBig true. A seat that is not last plays its
                // lowest lead-suit card, except that a led card containing "14" lets a held "10"
                // go when isTopRemaining reports true for the lead suit. tableCards must hold at
                // least the led card here.
                DebugLog.log("CCCCCCCCCCCCCC33333333 33333333333:: MY CARD IS BIG");
                if (!rules.isLastPlayer())
                {
                    if (((String)rules.tableCards.get(0)).contains("14"))
                    {
                        if (rules.isTopRemaining(rules.leadSuit, handCards) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 18");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                        DebugLog.log("TTTTTTTT 19 ");
                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    DebugLog.log("TTTTTTTT 20");
                    return rules.getLowestOfSuit(handCards, rules.leadSuit);
                }
                // The last seat tries rank "14" when it holds the threshold rank. By precedence
                // the test is (suit held and High counter == 2) or (isTopRemaining and flag
                // false), so the flag only blocks the isTopRemaining route. Example: kSuitFlag
                // true with kSuitHigh 2 and "K" held still plays rank "14".
                if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 15");
                    if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 || rules.isTopRemaining("K", handCards) && !kSuitFlag)
                    {
                        DebugLog.log("dThird 16");
                        return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                    }
                } else
                if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 17");
                    if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 || rules.isTopRemaining("L", handCards) && !lSuitFlag)
                    {
                        DebugLog.log("dThird 18");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                        {
                            DebugLog.log("dThird 19");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                        }
                    }
                } else
                if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 20");
                    if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 || rules.isTopRemaining("S", handCards) && !sSuitFlag)
                    {
                        DebugLog.log("dThird 21");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                        {
                            DebugLog.log("dThird 22");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                        }
                    }
                } else
                if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 23");
                    if (GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 || rules.isTopRemaining("F", handCards) && !fSuitFlag)
                    {
                        DebugLog.log("dThird 24");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                        {
                            DebugLog.log("dThird 25");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                        }
                    }
                }
                // Same "13" pass as on the trump lead above: threshold rank held, a held "13", the
                // Low counter at exactly 2 and a false flag.
                if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 26");
                    if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && !kSuitFlag)
                    {
                        DebugLog.log("dThird 27");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                        {
                            DebugLog.log("dThird 28");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                        }
                    }
                } else
                if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 29");
                    if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && !lSuitFlag)
                    {
                        DebugLog.log("dThird 30");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                        {
                            DebugLog.log("dThird 31");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                        }
                    }
                } else
                if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 32");
                    if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && !sSuitFlag)
                    {
                        DebugLog.log("dThird 33");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                        {
                            DebugLog.log("dThird 34");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                        }
                    }
                } else
                if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 35");
                    if (GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && !fSuitFlag)
                    {
                        DebugLog.log("dThird 36");
                        if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                        {
                            DebugLog.log("dThird 37");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                        }
                    }
                }
                // The tail matches the trump-led branch: threshold card if held, otherwise the
                // highest lead-suit card, replaced by the lowest when under the threshold, and
                // anything under rank 12 sent to the lowest-or-ten choice.
                defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                {
                    DebugLog.log("dThird 38");
                    return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                }
                if (GameState.rankValue(defaultCard) < rules.getThreshold())
                    defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                if (GameState.rankValue(defaultCard) < 12)
                {
                    DebugLog.log("dThird 42");
                    String lowCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    if (rules.hasTen(handCards, rules.leadSuit))
                    {
                        DebugLog.log("dThird 43");
                        lowCard = rules.getTenCard(handCards, rules.leadSuit);
                        if (GameState.rankValue(lowCard) < rules.getThreshold())
                            lowCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    }
                    return lowCard;
                }
                DebugLog.log("dThird 39");
                if (GameState.rankValue(defaultCard) < 10)
                {
                    DebugLog.log("dThird 40");
                    return rules.getLowestOfSuit(handCards, rules.leadSuit);
                }
                description = "dThird 41";
            }
        } else
        {
            // Void in the lead suit. With trumpSuit "N" the hand sheds a card of the suit pickSuit
            // names, its "10" first.
            if (rules.trumpSuit.equals("N"))
            {
                String suit = GameState.pickSuit(handCards);
                if (GameState.hasRankOfSuit(handCards, suit, "10"))
                {
                    DebugLog.log("TTTTTTTT 31");
                    return GameState.getCardOfRank(handCards, suit, "10");
                }
                DebugLog.log("TTTTTTTT 32");
                return rules.getLowestOfSuit(handCards, suit);
            }
            // This test runs before the lead-is-trump split, so for the last seat it decides
            // first: the lowest trump when isPartnerWinning is false, the threshold trump when the
            // partner is winning and hasRank finds it. Otherwise the checks below run as for any
            // other seat.
            if (rules.isLastPlayer())
            {
                if (!rules.isPartnerWinning())
                    return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                if (rules.hasRank(handCards, rules.trumpSuit, "" + rules.getThreshold()))
                    return rules.getRankCard(handCards, rules.trumpSuit, "" + rules.getThreshold());
            }
            // hasSuit failed for the lead suit, so a trump lead here means no trump is held. The
            // led card string is tested for "14", then "13", then "12", so the first of those it
            // contains picks the branch; each branch ends on the highest trump with the "10" swap.
            if (rules.leadSuit.equals(rules.trumpSuit))
            {
                if (((String)rules.tableCards.get(0)).contains("14"))
                {
                    // With "14" led, getWinningCard is returned when hasWinningCard allows;
                    // otherwise the card getHighestOfSuit gives for trump, swapped for the "N"
                    // rank "10" card when it contains "10" and one is held.
                    if (rules.hasWinningCard(handCards))
                    {
                        DebugLog.log("TTTTTTTT 33");
                        return rules.getWinningCard(handCards);
                    }
                    defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasRank(handCards, "N", "10"))
                        {
                            DebugLog.log("TTTTTTTT 34");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "TTTTTTTT 35";
                    } else
                    {
                        description = "TTTTTTTT 36";
                    }
                } else
                if (((String)rules.tableCards.get(0)).contains("13"))
                {
                    // With "13" led, a winning card is only sought when isCardPlayed reports the
                    // lead suit's "14" as already played; otherwise the branch goes straight to
                    // the highest-trump fallback.
                    if (rules.isCardPlayed(rules.leadSuit, "14"))
                    {
                        if (rules.hasWinningCard(handCards))
                        {
                            DebugLog.log("TTTTTTTT 37");
                            return rules.getWinningCard(handCards);
                        }
                        defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                        if (defaultCard.contains("10"))
                        {
                            if (rules.hasRank(handCards, "N", "10"))
                            {
                                DebugLog.log("TTTTTTTT 38");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "TTTTTTTT 39";
                        } else
                        {
                            description = "TTTTTTTT 40";
                        }
                    } else
                    {
                        defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                        if (defaultCard.contains("10"))
                        {
                            if (rules.hasRank(handCards, "N", "10"))
                            {
                                DebugLog.log("TTTTTTTT 41");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "TTTTTTTT 42";
                        } else
                        {
                            description = "TTTTTTTT 43";
                        }
                    }
                } else
                if (((String)rules.tableCards.get(0)).contains("12"))
                {
                    // With "12" led, both "14" and "13" of the lead suit must be reported played
                    // before getWinningCard is tried; if either is still out, the highest-trump
                    // fallback is used.
                    if (rules.isCardPlayed(rules.leadSuit, "14") && rules.isCardPlayed(rules.leadSuit, "13"))
                    {
                        if (rules.hasWinningCard(handCards))
                        {
                            DebugLog.log("TTTTTTTT 44");
                            return rules.getWinningCard(handCards);
                        }
                        defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                        if (defaultCard.contains("10"))
                        {
                            if (rules.hasRank(handCards, "N", "10"))
                            {
                                DebugLog.log("TTTTTTTT 45");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "TTTTTTTT 46";
                        } else
                        {
                            description = "TTTTTTTT 47";
                        }
                    } else
                    {
                        defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                        if (defaultCard.contains("10"))
                        {
                            if (rules.hasRank(handCards, "N", "10"))
                            {
                                DebugLog.log("TTTTTTTT 48");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "TTTTTTTT 49";
                        } else
                        {
                            description = "TTTTTTTT 50";
                        }
                    }
                } else
                {
                    if (rules.isLastPlayer() && rules.hasRank(handCards, rules.trumpSuit, "" + rules.getThreshold()))
                        return rules.getRankCard(handCards, rules.trumpSuit, "" + rules.getThreshold());
                    // Any other led rank ends on the highest trump, swapped for the "N" rank "10"
                    // card when it contains "10" and hasRank finds one.
                    defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasRank(handCards, "N", "10"))
                        {
                            DebugLog.log("TTTTTTTT 51");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "TTTTTTTT 52";
                    } else
                    {
                        description = "TTTTTTTT 53";
                    }
                }
            } else
            {
                // The lead suit is not trump and is not held. With isMyCardBig true the highest
                // trump is played when hasSuit finds trump, otherwise getLowestOfSuit for trump.
                if (rules.isMyCardBig())
                {
                    DebugLog.log("CCCCCCCCCCCCCC33333333 444444444:: MY CARD IS BIG");
                    if (GameState.hasSuit(handCards, rules.trumpSuit))
                    {
                        DebugLog.log("TTTTTTTT 54");
                        return rules.getHighestOfSuit(handCards, rules.trumpSuit);
                    }
                    DebugLog.log("TTTTTTTT 55");
                    return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                }
                DebugLog.log("CCCCCCCCCCCCCC33333333 4444444444:: MY CARD IS SMALL");
                // Small case with trump in hand: when the partner is ahead no trump is spent, and
                // the lowest card of the whole hand is played, with the "N" rank "10" swap.
                if (GameState.hasSuit(handCards, rules.trumpSuit))
                {
                    if (rules.isPartnerWinning())
                    {
                        defaultCard = rules.getLowestCard(handCards);
                        if (defaultCard.contains("10"))
                        {
                            if (rules.hasRank(handCards, "N", "10"))
                            {
                                DebugLog.log("TTTTTTTT 56");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "TTTTTTTT 57";
                        } else
                        {
                            description = "TTTTTTTT 58";
                        }
                    } else
                    {
                        // An opponent winning gets the highest trump. With no winner by either
                        // side, the lowest trump is played, with "11" swapped for "10".
                        if (rules.isOpponentWinning())
                        {
                            DebugLog.log("TTTTTTTT 59");
                            return rules.getHighestOfSuit(handCards, rules.trumpSuit);
                        }
                        defaultCard = rules.getLowestOfSuit(handCards, rules.trumpSuit);
                        if (defaultCard.contains("10"))
                        {
                            if (rules.hasRank(handCards, rules.trumpSuit, "11"))
                            {
                                DebugLog.log("TTTTTTTT 60");
                                return rules.getRankCard(handCards, rules.trumpSuit, "11");
                            }
                            description = "TTTTTTTT 61";
                        } else
                        {
                            description = "TTTTTTTT 62";
                        }
                    }
                } else
                {
                    // No lead suit and no trump in hand: the lowest card of the hand, swapped for
                    // the "N" rank "10" card when it contains "10" and one is held.
                    defaultCard = rules.getLowestCard(handCards);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasRank(handCards, "N", "10"))
                        {
                            DebugLog.log("TTTTTTTT 63");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "TTTTTTTT 64";
                    } else
                    {
                        description = "TTTTTTTT 65";
                    }
                }
            }
        }
        DebugLog.log(description);
        return defaultCard;
    }
    
    /**
     * Chooses the card for the seat that plays fourth in the trick. The tree follows
     * getThirdTurnCard, but the last-player test sits inside the big-card branch, and its "14" and
     * "13" passes are gated on holding the threshold rank of the lead suit. Void hands are split
     * by trump "N", the last-seat trump choice, isMyCardBig, and who is winning.
     */
    private String getFourthTurnCard(ArrayList handCards)
    {
        // fails on an empty hand
        handCards.get(0);
        DebugLog.log("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
        String defaultCard;
        String description;
        // Same one-shot branch as the other turn methods: the shared static flag is cleared, then
        // a trump "10", the lowest trump, or the lowest card with the "10" swap is played.
        if (GameState.isOpenHukamRound)
        {
            GameState.isOpenHukamRound = false;
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                {
                    DebugLog.log("dFFFFFOUTH 1");
                    return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                }
                DebugLog.log("dFFFFFOUTH 2");
                return rules.getLowestOfSuit(handCards, rules.trumpSuit);
            }
            defaultCard = rules.getLowestCard(handCards);
            DebugLog.log("dFFFFFOUTH D 2");
            if (defaultCard.contains("10"))
            {
                DebugLog.log("dFFFFFOUTH DD 2");
                if (rules.hasRank(handCards, "N", "10"))
                {
                    DebugLog.log("dFFFFFOUTH 3");
                    return rules.getRankCard(handCards, "N", "10");
                }
                description = "dFFFFFOUTH 4";
            }
            else
            {
                description = "dFFFFFOUTH 5";
            }
        }
        else
        {
            DebugLog.log("dFFFFFOUTH 6");
            if (GameState.hasSuit(handCards, rules.leadSuit))
            {
                DebugLog.log("dFFFFFOUTH 7");
                // Lead suit held and isMyCardBig true: only the last seat looks for a high card;
                // any other seat plays low from the lead suit.
                if (rules.isMyCardBig())
                {
                    DebugLog.log("dFFFFFOUTH 8");
                    DebugLog.log("CCCCCCCCCCCCCC44444444444 111111111111:: MY CARD IS BIG");
                    if (rules.isLastPlayer())
                    {
                        DebugLog.log("dFFFFFOUTH 9");
                        // The last seat, with the partner ahead on a trick whose winningSuit
                        // differs from the lead suit, plays low. A ten card from getTenCard
                        // replaces the lowest card only when its rank reaches the threshold: with
                        // threshold 11 and a ten card of rank 10, 10 < 11 returns the lowest card.
                        if (rules.isPartnerWinning() && !rules.winningSuit.equals(rules.leadSuit))
                        {
                            DebugLog.log("dFFFFFOUTH 37");
                            defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                            if (rules.hasTen(handCards, rules.leadSuit))
                            {
                                DebugLog.log("dFFFFFOUTH 38");
                                defaultCard = rules.getTenCard(handCards, rules.leadSuit);
                                if (GameState.rankValue(defaultCard) < rules.getThreshold())
                                    return rules.getLowestOfSuit(handCards, rules.leadSuit);
                            }
                            description = "dFFFFFOUTH 39";
                        }
                        else
                        {
                            DebugLog.log("dFFFFFOUTH 10");
                            // Otherwise rank "14" is tried. Each arm needs the threshold rank of
                            // that suit in hand, the suit held, the High counter at exactly 2 and
                            // a false flag, so a hand without the threshold rank skips the whole
                            // pass.
                            if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 11");
                                if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 && !kSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 12");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                            else
                            if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 13");
                                if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 && !lSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 14");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 15");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                    }
                                }
                            }
                            else
                            if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 16");
                                if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 && !sSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 17");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 18");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                    }
                                }
                            }
                            else
                            if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 19");
                                if (GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 && !fSuitFlag && GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("dFFFFFOUTH 20");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                            // The "13" pass repeats that gating with the Low counter at exactly 2
                            // and a held "13" of the suit.
                            if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 21");
                                if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && !kSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 22d");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 22");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            }
                            else
                            if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 23");
                                if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && !lSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 24");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 25");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            }
                            else
                            if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 26");
                                if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && !sSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 27");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 28");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            }
                            else
                            if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 29");
                                if (GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && !fSuitFlag)
                                {
                                    DebugLog.log("dFFFFFOUTH 30");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 31");
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                    }
                                }
                            }
                            DebugLog.log("dFFFFFOUTH 32");
                            // A highest card below the threshold returns the lowest of the suit
                            // straight away.
                            defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                            if (GameState.rankValue(defaultCard) < rules.getThreshold())
                                return rules.getLowestOfSuit(handCards, rules.leadSuit);
                            // A highest card of rank 12 or more is returned through "dFFFFFOUTH
                            // 35"; one between the threshold and rank 11 is returned through
                            // "dFFFFFOUTH 36". Example: threshold 10 and a highest card of 11
                            // passes the threshold test, is under 12, and is returned as
                            // "dFFFFFOUTH 36".
                            if (GameState.rankValue(defaultCard) >= 12)
                            {
                                DebugLog.log("dFFFFFOUTH 33");
                                if (GameState.rankValue(defaultCard) < 10)
                                {
                                    DebugLog.log("dFFFFFOUTH 34");
                                    return rules.getLowestOfSuit(handCards, rules.leadSuit);
                                }
                                description = "dFFFFFOUTH 35";
                            } else
                            {
                                description = "dFFFFFOUTH 36";
                            }
                        }
                    }
                    else
                    {
                        // A seat that is not last plays its lowest lead-suit card, with getTenCard
                        // replacing a lowest card that contains "10" when hasTen finds one.
                        DebugLog.log("dFFFFFOUTH 40");
                        defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                        if (defaultCard.contains("10"))
                        {
                            DebugLog.log("dFFFFFOUTH 41 ");
                            if (rules.hasTen(handCards, rules.leadSuit))
                            {
                                DebugLog.log("dFFFFFOUTH 41 4");
                                return rules.getTenCard(handCards, rules.leadSuit);
                            }
                            description = "dFFFFFOUTH 41 5";
                        }
                        else
                        {
                            description = "dFFFFFOUTH 42";
                        }
                    }
                }
                else
                {
                    DebugLog.log("CCCCCCCCCCCCCC44444444444 1111111111:: MY CARD IS SMALL");
                    DebugLog.log("dFFFFFOUTH 43");
                    // Small case with trumpSuit "N": in both arms a held threshold card is the
                    // answer, except that with an opponent winning a threshold card containing
                    // "10" gives way to getTenCard when hasTen finds one.
                    if (rules.trumpSuit.equals("N"))
                    {
                        DebugLog.log("dFFFFFOUTH 44");
                        if (rules.isOpponentWinning())
                        {
                            DebugLog.log("dFFFFFOUTH 45");
                            if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                            {
                                DebugLog.log("dFFFFFOUTH 46");
                                defaultCard = rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                                if (!defaultCard.contains("10"))
                                    return defaultCard;
                                DebugLog.log("dFFFFFOUTH 48");
                                if (rules.hasTen(handCards, rules.leadSuit))
                                {
                                    DebugLog.log("dFFFFFOUTH 49");
                                    return rules.getTenCard(handCards, rules.leadSuit);
                                }
                                description = "dFFFFFOUTH 50";
                            }
                            else
                            {
                                // Without the threshold rank the lowest lead-suit card is played,
                                // with the same getTenCard swap for a card containing "10".
                                DebugLog.log("dFFFFFOUTH 47");
                                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                                if (!defaultCard.contains("10"))
                                {
                                    description = "dFFFFFOUTH 51";
                                }
                                else
                                {
                                    DebugLog.log("dFFFFFOUTH 48");
                                    if (rules.hasTen(handCards, rules.leadSuit))
                                    {
                                        DebugLog.log("dFFFFFOUTH 49");
                                        return rules.getTenCard(handCards, rules.leadSuit);
                                    }
                                    description = "dFFFFFOUTH 50";
                                }
                            }
                        }
                        else
                        {
                            if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                                return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                            DebugLog.log("dFFFFFOUTH 52");
                            defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFFFFFOUTH 53");
                                if (rules.hasTen(handCards, rules.leadSuit))
                                {
                                    DebugLog.log("dFFFFFOUTH 54");
                                    return rules.getTenCard(handCards, rules.leadSuit);
                                }
                                description = "dFFFFFOUTH 55";
                            }
                            else
                            {
                                description = "dFFFFFOUTH 56";
                            }
                        }
                    }
                    else
                    {
                        DebugLog.log("dFFFFFOUTH 57");
                        // A trump suit is set. Partner ahead on a non-trump lead: the lowest
                        // lead-suit card, or the suit's "11" when the lowest contains "10" and
                        // hasRank finds one.
                        if (rules.isPartnerWinning() && !rules.leadSuit.equals(rules.trumpSuit))
                        {
                            DebugLog.log("dFFFFFOUTH 58");
                            defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFFFFFOUTH 59");
                                if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                {
                                    DebugLog.log("dFFFFFOUTH 60");
                                    return rules.getRankCard(handCards, rules.leadSuit, "11");
                                }
                                description = "dFFFFFOUTH 61";
                            }
                            else
                            {
                                description = "dFFFFFOUTH 62";
                            }
                        } else
                        {
                            DebugLog.log("dFFFFFOUTH 63");
                            // Opponent ahead: the threshold card if held, otherwise the lowest
                            // lead-suit card with the "11" swap.
                            if (rules.isOpponentWinning())
                            {
                                DebugLog.log("dFFFFFOUTH 64 d ");
                                if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                                {
                                    DebugLog.log("dFFFFFOUTH 64 d");
                                    return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                                }
                                DebugLog.log("dFFFFFOUTH 65 d");
                                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                                if (defaultCard.contains("10"))
                                {
                                    DebugLog.log("dFFFFFOUTH 66 d");
                                    if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 67 d");
                                        return rules.getRankCard(handCards, rules.leadSuit, "11");
                                    }
                                    description = "dFFFFFOUTH 68 d";
                                } else
                                {
                                    description = "dFFFFFOUTH 69 d";
                                }
                            } else
                            {
                                DebugLog.log("dFFFFFOUTH 70 d");
                                // Neither side reported ahead: the threshold card is played unless
                                // it contains "10"; then the suit's "11" is played if held, and
                                // the lowest lead-suit card if not.
                                if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                                {
                                    DebugLog.log("dFFFFFOUTH 71 d");
                                    defaultCard = rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                                    if (defaultCard.contains("10"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 73");
                                        if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                        {
                                            DebugLog.log("dFFFFFOUTH 74");
                                            return rules.getRankCard(handCards, rules.leadSuit, "11");
                                        }
                                        DebugLog.log("dFFFFFOUTH 75");
                                        return rules.getLowestOfSuit(handCards, rules.leadSuit);
                                    }
                                    description = "dFFFFFOUTH 76";
                                }
                                else
                                {
                                    // No threshold card: the lowest lead-suit card with the "11"
                                    // swap.
                                    defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                                    DebugLog.log("dFFFFFOUTH 72" + defaultCard);
                                    if (defaultCard.contains("10"))
                                    {
                                        DebugLog.log("dFFFFFOUTH 73");
                                        if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                        {
                                            DebugLog.log("dFFFFFOUTH 74");
                                            return rules.getRankCard(handCards, rules.leadSuit, "11");
                                        }
                                        description = "dFFFFFOUTH 75";
                                    }
                                    else
                                    {
                                        description = "dFFFFFOUTH 76";
                                    }
                                }
                            }
                        }
                    }
                }
            } else
            {
                // Void in the lead suit. With trumpSuit "N" the hand sheds a card of the suit
                // pickSuit names, its "10" first.
                if (rules.trumpSuit.equals("N"))
                {
                    String suit = GameState.pickSuit(handCards);
                    if (GameState.hasRankOfSuit(handCards, suit, "10"))
                    {
                        DebugLog.log("TTTTTTTT 31");
                        return GameState.getCardOfRank(handCards, suit, "10");
                    }
                    DebugLog.log("TTTTTTTT 32");
                    return rules.getLowestOfSuit(handCards, suit);
                }
                // The last seat holding trump decides here: the lowest trump when the partner is
                // not winning. With the partner winning, the threshold trump is played, but one of
                // rank exactly 10 is swapped for the trump "11", then for the highest trump, and
                // if that is also rank 10 for the lowest trump. Example: threshold trump of rank
                // 10, no "11", highest trump 13 returns the 13.
                if (GameState.hasSuit(handCards, rules.trumpSuit) && rules.isLastPlayer())
                {
                    if (!rules.isPartnerWinning())
                        return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                    if (rules.hasRank(handCards, rules.trumpSuit, "" + rules.getThreshold()))
                    {
                        String rankCard = rules.getRankCard(handCards, rules.trumpSuit, "" + rules.getThreshold());
                        if (GameState.rankValue(rankCard) == 10)
                        {
                            if (rules.hasRank(handCards, rules.trumpSuit, "11"))
                                return rules.getRankCard(handCards, rules.trumpSuit, "11");
                            rankCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                            if (GameState.rankValue(rankCard) == 10)
                                return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                        }
                        return rankCard;
                    }
                }
                // isMyCardBig true: getWinningCard when hasWinningCard allows, otherwise the
                // highest trump.
                if (rules.isMyCardBig())
                {
                    DebugLog.log("CCCCCCCCCCCCCC44444444444 2222222222222:: MY CARD IS BIG");
                    DebugLog.log("dFFFFFOUTH 77");
                    if (rules.hasWinningCard(handCards))
                    {
                        DebugLog.log("dFFFFFOUTH 78");
                        return rules.getWinningCard(handCards);
                    }
                    DebugLog.log("dFFFFFOUTH 79");
                    return rules.getHighestOfSuit(handCards, rules.trumpSuit);
                }
                DebugLog.log("CCCCCCCCCCCCCC44444444444 22222222222222:: MY CARD IS SMALL");
                DebugLog.log("dFFFFFOUTH 80");
                if (GameState.hasSuit(handCards, rules.trumpSuit))
                {
                    DebugLog.log("dFFFFFOUTH 81");
                    // Small case with trump in hand and the partner ahead.
                    if (rules.isPartnerWinning())
                    {
                        DebugLog.log("dFFFFFOUTH 82");
                        if (rules.isLastPlayer())
                        {
                            DebugLog.log("dFFFFFOUTH 83");
                            // getHighestOfSuit is applied to the trick, not the hand. The player
                            // then looks for a trump of that rank or above. For example, a highest
                            // trump in the trick of 13 leads to a search for "13" or above.
                            String maxCard = rules.getHighestOfSuit(rules.tableCards, rules.trumpSuit);
                            if (rules.hasRank(handCards, rules.trumpSuit, "" + GameState.rankValue(maxCard)))
                            {
                                DebugLog.log("dFFFFFOUTH 84");
                                return rules.getRankCard(handCards, rules.trumpSuit, "" + GameState.rankValue(maxCard));
                            }
                            DebugLog.log("dFFFFFOUTH 85");
                            // No trump in hand matches that rank, so the highest trump in hand is
                            // the fallback; one containing "10" is swapped for the card
                            // getRankCard gives for suit "N" and rank "10".
                            defaultCard = rules.getHighestOfSuit(handCards, rules.trumpSuit);
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFFFFFOUTH 86");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "dFFFFFOUTH 87";
                        } else
                        {
                            // Not the last seat: the lowest card of the whole hand, with the same
                            // "N" rank "10" swap.
                            defaultCard = rules.getLowestCard(handCards);
                            DebugLog.log("dFFFFFOUTH 88");
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFFFFFOUTH 89");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "dFFFFFOUTH 90";
                        }
                    } else
                    {
                        DebugLog.log("dFFFFFOUTH 91");
                        // Partner not ahead: the trump "10" if held, otherwise the lowest trump.
                        if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                        {
                            DebugLog.log("dFFFFFOUTH 92");
                            return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                        }
                        DebugLog.log("dFFFFFOUTH 93");
                        if (GameState.hasSuit(handCards, rules.trumpSuit))
                        {
                            DebugLog.log("dFFFFFOUTH 94");
                            return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                        }
                        DebugLog.log("dFFFFFOUTH 95");
                        defaultCard = rules.getLowestCard(handCards);
                        if (defaultCard.contains("10"))
                        {
                            DebugLog.log("dFFFFFOUTH 96");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "dFFFFFOUTH 97";
                    }
                } else
                {
                    DebugLog.log("dFFFFFOUTH 98");
                    // No trump in hand: the lowest card of the hand, swapped for the "N" rank "10"
                    // card when it contains "10" and one is held.
                    defaultCard = rules.getLowestCard(handCards);
                    if (defaultCard.contains("10"))
                    {
                        DebugLog.log("dFFFFFOUTH 99");
                        if (rules.hasRank(handCards, "N", "10"))
                        {
                            DebugLog.log("dFFFFFOUTH 100");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "dFFFFFOUTH 101";
                    } else
                    {
                        description = "dFFFFFOUTH 102";
                    }
                }
            }
        }
        DebugLog.log(description);
        return defaultCard;
    }
    

    /**
     * Chooses the card for the seat that plays fifth in the trick. Unlike the other turn methods,
     * its big-card branch also serves a seat that is not last, by looking at tableCards positions
     * 0 and 2 and at getMaxCard. In its last-seat passes a lead suit equal to trumpSuit lifts the
     * suit-flag block.
     */
    private String getFifthTurnCard(ArrayList handCards)
    {
        // fails on an empty hand
        handCards.get(0);
        DebugLog.log("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
        DebugLog.log("dFifth 1");
        String defaultCard;
        String description;
        // Same one-shot branch as the other turn methods, clearing the shared static flag before
        // the choice.
        if (GameState.isOpenHukamRound)
        {
            DebugLog.log("dFifth 2");
            GameState.isOpenHukamRound = false;
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                DebugLog.log("dFifth 3");
                if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                {
                    DebugLog.log("dFifth 4");
                    return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                }
                DebugLog.log("dFifth 5");
                return rules.getLowestOfSuit(handCards, rules.trumpSuit);
            }
            DebugLog.log("dFifth 6");
            defaultCard = rules.getLowestCard(handCards);
            if (defaultCard.contains("10"))
            {
                DebugLog.log("dFifth 7");
                if (rules.hasRank(handCards, "N", "10"))
                {
                    DebugLog.log("dFifth 8");
                    return rules.getRankCard(handCards, "N", "10");
                }
                description = "dFifth 9";
            } else
            {
                description = "dFifth 10";
            }
        } else
        {
            DebugLog.log("dFifth 11");
            if (GameState.hasSuit(handCards, rules.leadSuit))
            {
                DebugLog.log("dFifth 12");
                if (rules.isMyCardBig())
                {
                    DebugLog.log("dFifth 13");
                    if (rules.isLastPlayer())
                    {
                        DebugLog.log("dFifth 14");
                        // By precedence each arm reads (suit held and High counter == 2) or
                        // (isTopRemaining and (flag false or lead suit is trump)). Example: lead
                        // "K" equal to trump with kSuitFlag true and isTopRemaining true still
                        // plays rank "14". The whole pass needs the threshold rank of the lead
                        // suit in hand.
                        if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 15");
                            if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 || rules.isTopRemaining("K", handCards) && (!kSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 16");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                            }
                        } else
                        if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 17");
                            if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 || rules.isTopRemaining("L", handCards) && (!lSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 18");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("dFifth 19");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                        } else
                        if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 20");
                            if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 || rules.isTopRemaining("S", handCards) && (!sSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 21");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("dFifth 22");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                        } else
                        if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 23");
                            if (GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 || rules.isTopRemaining("F", handCards) && (!fSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 24");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "14"))
                                {
                                    DebugLog.log("dFifth 25");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "14");
                                }
                            }
                        }
                        // The "13" pass uses the same override: a true flag is ignored when the
                        // lead suit is trump, and the Low counter must be exactly 2 with a "13" of
                        // the suit held.
                        if (rules.leadSuit.equals("K") && rules.hasRank(handCards, "K", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 26");
                            if (GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2 && (!kSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 27");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("dFifth 28");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            }
                        } else
                        if (rules.leadSuit.equals("L") && rules.hasRank(handCards, "L", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 29");
                            if (GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2 && (!lSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 30");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("dFifth 31");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            }
                        } else
                        if (rules.leadSuit.equals("S") && rules.hasRank(handCards, "S", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 32");
                            if (GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2 && (!sSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 33");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("dFifth 34");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            }
                        } else
                        if (rules.leadSuit.equals("F") && rules.hasRank(handCards, "F", "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 35");
                            if (GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2 && (!fSuitFlag || rules.leadSuit.equals(rules.trumpSuit)))
                            {
                                DebugLog.log("dFifth 36");
                                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "13"))
                                {
                                    DebugLog.log("dFifth 37");
                                    return GameState.getCardOfRank(handCards, rules.leadSuit, "13");
                                }
                            }
                        }
                        // Then the "10" passes seen in getThirdTurnCard: High counter 3, or suit
                        // held with counter 2, and after that the Low counter with a held "13"; no
                        // flag is read in either.
                        if (rules.leadSuit.equals("K"))
                        {
                            if ((rules.suitCounter.kSuitHigh == 3 || GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            }
                        } else
                        if (rules.leadSuit.equals("L"))
                        {
                            if ((rules.suitCounter.lSuitHigh == 3 || GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            }
                        } else
                        if (rules.leadSuit.equals("S"))
                        {
                            if ((rules.suitCounter.sSuitHigh == 3 || GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            }
                        } else
                        if (rules.leadSuit.equals("F") && (rules.suitCounter.fSuitHigh == 3 || GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                        if (rules.leadSuit.equals("K"))
                        {
                            if ((rules.suitCounter.kSuitLow == 3 || GameState.hasRankOfSuit(handCards, "K", "13") && rules.suitCounter.kSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            }
                        } else
                        if (rules.leadSuit.equals("L"))
                        {
                            if ((rules.suitCounter.lSuitLow == 3 || GameState.hasRankOfSuit(handCards, "L", "13") && rules.suitCounter.lSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            }
                        } else
                        if (rules.leadSuit.equals("S"))
                        {
                            if ((rules.suitCounter.sSuitLow == 3 || GameState.hasRankOfSuit(handCards, "S", "13") && rules.suitCounter.sSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                            {
                                DebugLog.log("TTTTTTTT 6");
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            }
                        } else
                        if (rules.leadSuit.equals("F") && (rules.suitCounter.fSuitLow == 3 || GameState.hasRankOfSuit(handCards, "F", "13") && rules.suitCounter.fSuitLow == 2) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            DebugLog.log("TTTTTTTT 6");
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                        // The tail matches getThirdTurnCard: the threshold card if held, then the
                        // highest lead-suit card replaced by the lowest when under the threshold,
                        // then the lowest-or-ten choice for anything under rank 12.
                        defaultCard = rules.getHighestOfSuit(handCards, rules.leadSuit);
                        if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 38");
                            return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                        }
                        if (GameState.rankValue(defaultCard) < rules.getThreshold())
                            defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                        if (GameState.rankValue(defaultCard) < 12)
                        {
                            DebugLog.log("dFifth 42");
                            String lowCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                            if (rules.hasTen(handCards, rules.leadSuit))
                            {
                                DebugLog.log("dFifth 43");
                                lowCard = rules.getTenCard(handCards, rules.leadSuit);
                                if (GameState.rankValue(lowCard) < rules.getThreshold())
                                    lowCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                            }
                            return lowCard;
                        }
                        DebugLog.log("dFifth 39");
                        if (GameState.rankValue(defaultCard) < 10)
                        {
                            DebugLog.log("dFifth 40");
                            return rules.getLowestOfSuit(handCards, rules.leadSuit);
                        }
                        description = "dFifth 41";
                    } else
                    {
                        // A seat that is not last first checks tableCards for a lead-suit card. In
                        // each arm the test is, by precedence, (suit held and High counter == 2)
                        // or isTopRemaining or (High counter == 3 and flag false), so the flag
                        // only blocks the counter-3 route; a true arm still needs a lead-suit "10"
                        // in hand.
                        if (GameState.hasSuit(rules.tableCards, rules.leadSuit))
                        {
                            if (rules.leadSuit.equals("K"))
                            {
                                DebugLog.log("dFifth 115");
                                if (GameState.hasSuit(handCards, "K") && rules.suitCounter.kSuitHigh == 2 || rules.isTopRemaining("K", handCards) || rules.suitCounter.kSuitHigh == 3 && !kSuitFlag)
                                {
                                    DebugLog.log("dFifth 116");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                                }
                            } else
                            if (rules.leadSuit.equals("L"))
                            {
                                DebugLog.log("dFifth 117");
                                if (GameState.hasSuit(handCards, "L") && rules.suitCounter.lSuitHigh == 2 || rules.isTopRemaining("L", handCards) || rules.suitCounter.lSuitHigh == 3 && !lSuitFlag)
                                {
                                    DebugLog.log("dFifth 118");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                                }
                            } else
                            if (rules.leadSuit.equals("S"))
                            {
                                DebugLog.log("dFifth 120");
                                if (GameState.hasSuit(handCards, "S") && rules.suitCounter.sSuitHigh == 2 || rules.isTopRemaining("S", handCards) || rules.suitCounter.sSuitHigh == 3 && !sSuitFlag)
                                {
                                    DebugLog.log("dFifth 121");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                                }
                            } else
                            if (rules.leadSuit.equals("F"))
                            {
                                DebugLog.log("dFifth 123");
                                if (GameState.hasSuit(handCards, "F") && rules.suitCounter.fSuitHigh == 2 || rules.isTopRemaining("F", handCards) || rules.suitCounter.fSuitHigh == 3 && !fSuitFlag)
                                {
                                    DebugLog.log("dFifth 124");
                                    if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                                        return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                                }
                            }
                        }
                        // Requires tableCards to hold at least three cards. Trump in the first or
                        // third position sends the player to the lead-suit "10".
                        if ((GameState.suitOf((String)rules.tableCards.get(0)).equals(rules.trumpSuit) || GameState.suitOf((String)rules.tableCards.get(2)).equals(rules.trumpSuit)) && GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                        {
                            return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                        }
                        DebugLog.log("dFifth 44");
                        // == compares String references, so this holds when getMaxCard returns the
                        // very object stored at index 0 or 2 of tableCards. The threshold rank of
                        // the lead suit must also be held.
                        if ((rules.tableCards.get(0) == rules.getMaxCard(rules.tableCards) || rules.tableCards.get(2) == rules.getMaxCard(rules.tableCards)) && rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                        {
                            DebugLog.log("dFifth 45");
                            String playerCard = rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                            DebugLog.log("dFifth 46");
                            String rankDescription;
                            // When index 0 holds the maximum, the threshold card is played unless
                            // its rank equals that card's rank. Example: a maximum of rank 12 at
                            // index 0 with a threshold card of 13 plays the 13; a threshold card
                            // of 12 gives way to the lowest lead-suit card with the "11" swap.
                            if (rules.tableCards.get(0) == rules.getMaxCard(rules.tableCards))
                            {
                                DebugLog.log("dFifth 47");
                                if (GameState.rankValue(playerCard) != GameState.rankValue((String)rules.tableCards.get(0)))
                                {
                                    rankDescription = "dFifth 48";
                                    DebugLog.log(rankDescription);
                                    return playerCard;
                                }
                                DebugLog.log("dFifth 49");
                                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                                if (defaultCard.contains("10"))
                                {
                                    DebugLog.log("dFifth 50");
                                    if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                    {
                                        DebugLog.log("dFifth 51");
                                        return rules.getRankCard(handCards, rules.leadSuit, "11");
                                    }
                                    description = "dFifth 52";
                                } else
                                {
                                    description = "dFifth 53";
                                }
                            } else
                            {
                                if (rules.tableCards.get(2) != rules.getMaxCard(rules.tableCards))
                                {
                                    rankDescription = "dFifth 61";
                                    DebugLog.log(rankDescription);
                                    return playerCard;
                                }
                                DebugLog.log("dFifth 54");
                                // Index 2 holds the maximum, so the same rank comparison is made
                                // against that card instead of the led card.
                                if (GameState.rankValue(playerCard) != GameState.rankValue((String)rules.tableCards.get(2)))
                                {
                                    rankDescription = "dFifth 55";
                                    DebugLog.log(rankDescription);
                                    return playerCard;
                                }
                                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                                DebugLog.log("dFifth 56");
                                if (defaultCard.contains("10"))
                                {
                                    DebugLog.log("dFifth 57");
                                    if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                    {
                                        DebugLog.log("dFifth 58");
                                        // When the card getRankCard returns for "11" contains
                                        // "14", isTopRemaining decides: true keeps the lowest
                                        // lead-suit card, false plays the "11" card.
                                        if (rules.getRankCard(handCards, rules.leadSuit, "11").contains("14"))
                                        {
                                            if (rules.isTopRemaining(rules.leadSuit, handCards))
                                                return defaultCard;
                                            return rules.getRankCard(handCards, rules.leadSuit, "11");
                                        }
                                        return rules.getRankCard(handCards, rules.leadSuit, "11");
                                    }
                                    description = "dFifth 59";
                                } else
                                {
                                    description = "dFifth 60";
                                }
                            }
                        } else
                        {
                            // Neither index 0 nor index 2 holds the maximum, or no threshold card
                            // is held: a lead-suit "10" is played if held, otherwise the lowest
                            // lead-suit card with the "11" swap.
                            DebugLog.log("dFifth 62");
                            if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                                return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                            defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFifth 63");
                                if (rules.hasRank(handCards, rules.leadSuit, "11"))
                                {
                                    DebugLog.log("dFifth 64");
                                    return rules.getRankCard(handCards, rules.leadSuit, "11");
                                }
                                description = "dFifth 65";
                            } else
                            {
                                description = "dFifth 66";
                            }
                        }
                    }
                } else
                {
                    DebugLog.log("dFifth 67");
                    // Small case: the threshold card is tried unless the partner is winning on a
                    // non-trump lead. A threshold card containing "10" gives way to the suit's
                    // "11" if held; otherwise it is still returned through "dFifth 72".
                    if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()) && (!rules.isPartnerWinning() || rules.leadSuit.equals(rules.trumpSuit)))
                    {
                        DebugLog.log("dFifth 68");
                        defaultCard = rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                        if (!defaultCard.contains("10"))
                            return defaultCard;
                        DebugLog.log("dFifth 70");
                        if (rules.hasRank(handCards, rules.leadSuit, "11"))
                        {
                            DebugLog.log("dFifth 71");
                            return rules.getRankCard(handCards, rules.leadSuit, "11");
                        }
                        description = "dFifth 72";
                    } else
                    {
                        // The lowest lead-suit card, swapped for the "11" when it contains "10"
                        // and one is held.
                        defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                        DebugLog.log("dFifth 69");
                        if (!defaultCard.contains("10"))
                        {
                            description = "dFifth 73";
                        } else
                        {
                            DebugLog.log("dFifth 70");
                            if (rules.hasRank(handCards, rules.leadSuit, "11"))
                            {
                                DebugLog.log("dFifth 71");
                                return rules.getRankCard(handCards, rules.leadSuit, "11");
                            }
                            description = "dFifth 72";
                        }
                    }
                }
            } else
            {
                DebugLog.log("dFifth 74");
                // Void in the lead suit. With trumpSuit "N" the hand sheds a card of the suit
                // pickSuit names, its "10" first.
                if (rules.trumpSuit.equals("N"))
                {
                    String suit = GameState.pickSuit(handCards);
                    if (GameState.hasRankOfSuit(handCards, suit, "10"))
                    {
                        DebugLog.log("TTTTTTTT 31");
                        return GameState.getCardOfRank(handCards, suit, "10");
                    }
                    DebugLog.log("TTTTTTTT 32");
                    return rules.getLowestOfSuit(handCards, suit);
                }
                if (GameState.hasSuit(handCards, rules.trumpSuit))
                {
                    DebugLog.log("dFifth 75");
                    if (rules.isPartnerWinning())
                    {
                        DebugLog.log("dFifth 76");
                        if (rules.isLastPlayer())
                        {
                            DebugLog.log("dFifth 77");
                            // Last seat with the partner ahead and isMyCardBig true:
                            // getWinningCard when hasWinningCard allows, otherwise the highest
                            // trump.
                            if (rules.isMyCardBig())
                            {
                                if (rules.hasWinningCard(handCards))
                                    return rules.getWinningCard(handCards);
                                return rules.getHighestOfSuit(handCards, rules.trumpSuit);
                            }
                            // As in getFourthTurnCard, the rank sought is taken from the highest
                            // trump in the trick, not in the hand.
                            String maxCard = rules.getHighestOfSuit(rules.tableCards, rules.trumpSuit);
                            if (rules.hasRank(handCards, rules.trumpSuit, "" + GameState.rankValue(maxCard)))
                            {
                                DebugLog.log("dFifth 78");
                                return rules.getRankCard(handCards, rules.trumpSuit, "" + GameState.rankValue(maxCard));
                            }
                            DebugLog.log("dFifth 79");
                            // No trump in hand matches that rank: the lowest card of the whole
                            // hand, swapped for the "N" rank "10" card when it contains "10".
                            defaultCard = rules.getLowestCard(handCards);
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFifth 80");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "dFifth 81";
                        } else
                        {
                            // Not the last seat: the lowest card of the whole hand, with the same
                            // swap.
                            DebugLog.log("dFifth 82");
                            defaultCard = rules.getLowestCard(handCards);
                            if (defaultCard.contains("10"))
                            {
                                DebugLog.log("dFifth 83");
                                return rules.getRankCard(handCards, "N", "10");
                            }
                            description = "dFifth 84";
                        }
                    } else
                    {
                        DebugLog.log("dFifth 85");
                        // Partner not ahead: the trump "10" if held, otherwise the lowest trump.
                        if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                        {
                            DebugLog.log("dFifth 86");
                            return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                        }
                        DebugLog.log("dFifth 87");
                        if (GameState.hasSuit(handCards, rules.trumpSuit))
                        {
                            DebugLog.log("dFifth 88");
                            return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                        }
                        DebugLog.log("dFifth 89");
                        defaultCard = rules.getLowestCard(handCards);
                        if (defaultCard.contains("10"))
                        {
                            DebugLog.log("dFifth 90");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "dFifth 91";
                    }
                } else
                {
                    // results of these calls are not used
                    rules.getLowestCard(handCards);
                    DebugLog.log("dFifth 92");
                    if (rules.isMyCardBig() && (rules.leadSuit.equals("K") && !kSuitFlag ? rules.hasWinningCard(handCards) : rules.leadSuit.equals("S") && !sSuitFlag ? rules.hasWinningCard(handCards) : rules.leadSuit.equals("F") && !fSuitFlag ? rules.hasWinningCard(handCards) : rules.leadSuit.equals("L") && !lSuitFlag && rules.hasWinningCard(handCards)))
                        rules.getWinningCard(handCards);
                    // The lowest card of the hand is what this branch returns, swapped for the "N"
                    // rank "10" card when it contains "10" and one is held.
                    defaultCard = rules.getLowestCard(handCards);
                    if (defaultCard.contains("10"))
                    {
                        DebugLog.log("dFifth 93");
                        if (rules.hasRank(handCards, "N", "10"))
                        {
                            DebugLog.log("dFifth 94");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "dFifth 95";
                    } else
                    {
                        description = "dFifth 96";
                    }
                }
            }
        }
        DebugLog.log(description);
        return defaultCard;
    }

    /**
     * Chooses a card for the seat one place before the leader, that is, the last of the six to
     * play. It uses fewer checks than the other turn methods.
     */
    private String getSixthTurnCard(ArrayList handCards)
    {
        // fails on an empty hand
        handCards.get(0);
        DebugLog.log("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
        DebugLog.log("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww:::::: " + rules.isMyCardBig());
        String defaultCard;
        String description;
        // Same one-shot branch as the other turn methods, clearing the shared static flag before
        // the choice.
        if (GameState.isOpenHukamRound)
        {
            GameState.isOpenHukamRound = false;
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                {
                    DebugLog.log("FFFFFOUTH 1");
                    return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                }
                DebugLog.log("FFFFFOUTH 2");
                return rules.getLowestOfSuit(handCards, rules.trumpSuit);
            }
            defaultCard = rules.getLowestCard(handCards);
            if (defaultCard.contains("10"))
            {
                if (rules.hasRank(handCards, "N", "10"))
                {
                    DebugLog.log("FFFFFOUTH 3");
                    return rules.getRankCard(handCards, "N", "10");
                }
                description = "FFFFFOUTH 4";
            } else
            {
                description = "FFFFFOUTH 5";
            }
        } else
        if (GameState.hasSuit(handCards, rules.leadSuit))
        {
            // Big case: the lead-suit "10" if held, otherwise the lowest lead-suit card; this
            // method makes no last-player test here.
            if (rules.isMyCardBig())
            {
                DebugLog.log("CCCCCCCCCCCCCC44444444444 111111111111:: MY CARD IS BIG");
                if (GameState.hasRankOfSuit(handCards, rules.leadSuit, "10"))
                {
                    DebugLog.log("FFFFFOUTH 6");
                    return GameState.getCardOfRank(handCards, rules.leadSuit, "10");
                }
                DebugLog.log("FFFFFOUTH 7");
                return rules.getLowestOfSuit(handCards, rules.leadSuit);
            }
            DebugLog.log("CCCCCCCCCCCCCC44444444444 1111111111:: MY CARD IS SMALL");
            // Small case with trumpSuit "N": with an opponent ahead the threshold card is played
            // if held; otherwise, and when nobody is ahead, the lowest lead-suit card with the
            // getTenCard swap.
            if (rules.trumpSuit.equals("N"))
            {
                if (rules.isOpponentWinning())
                {
                    if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                    {
                        DebugLog.log("FFFFFOUTH 8");
                        return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                    }
                    defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasTen(handCards, rules.leadSuit))
                        {
                            DebugLog.log("FFFFFOUTH 9");
                            return rules.getTenCard(handCards, rules.leadSuit);
                        }
                        description = "FFFFFOUTH 91";
                    } else
                    {
                        description = "FFFFFOUTH 92";
                    }
                } else
                {
                    defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                    if (defaultCard.contains("10"))
                    {
                        if (rules.hasTen(handCards, rules.leadSuit))
                        {
                            DebugLog.log("FFFFFOUTH 10");
                            return rules.getTenCard(handCards, rules.leadSuit);
                        }
                        description = "FFFFFOUTH 101";
                    } else
                    {
                        description = "FFFFFOUTH 102";
                    }
                }
            } else
            if (rules.isPartnerWinning() && !rules.leadSuit.equals(rules.trumpSuit))
            {
                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasRank(handCards, rules.leadSuit, "11"))
                    {
                        DebugLog.log("FFFFFOUTH 11");
                        return rules.getRankCard(handCards, rules.leadSuit, "11");
                    }
                    description = "FFFFFOUTH 12";
                } else
                {
                    description = "FFFFFOUTH 13";
                }
            } else
            if (rules.isOpponentWinning())
            {
                if (rules.hasRank(handCards, rules.leadSuit, "" + rules.getThreshold()))
                {
                    DebugLog.log("FFFFFOUTH 14");
                    return rules.getRankCard(handCards, rules.leadSuit, "" + rules.getThreshold());
                }
                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasRank(handCards, rules.leadSuit, "11"))
                    {
                        DebugLog.log("FFFFFOUTH 15");
                        return rules.getRankCard(handCards, rules.leadSuit, "11");
                    }
                    description = "FFFFFOUTH 151";
                } else
                {
                    description = "FFFFFOUTH 152";
                }
            } else
            {
                // Neither side reported ahead: the lowest lead-suit card with the "11" swap.
                defaultCard = rules.getLowestOfSuit(handCards, rules.leadSuit);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasRank(handCards, rules.leadSuit, "11"))
                    {
                        DebugLog.log("FFFFFOUTH 16");
                        return rules.getRankCard(handCards, rules.leadSuit, "11");
                    }
                    description = "FFFFFOUTH 161";
                } else
                {
                    description = "FFFFFOUTH 162";
                }
            }
        } else
        {
            // Void in the lead suit. With trumpSuit "N" the hand sheds a card of the suit pickSuit
            // names, its "10" first.
            if (rules.trumpSuit.equals("N"))
            {
                String suit = GameState.pickSuit(handCards);
                if (GameState.hasRankOfSuit(handCards, suit, "10"))
                {
                    DebugLog.log("TTTTTTTT 31");
                    return GameState.getCardOfRank(handCards, suit, "10");
                }
                DebugLog.log("TTTTTTTT 32");
                return rules.getLowestOfSuit(handCards, suit);
            }
            // isMyCardBig is checked before the last-seat block here, the reverse of
            // getFourthTurnCard, so a big card always leads to getWinningCard or the highest
            // trump.
            if (rules.isMyCardBig())
            {
                DebugLog.log("CCCCCCCCCCCCCC44444444444 2222222222222:: MY CARD IS BIG");
                if (rules.hasWinningCard(handCards))
                {
                    DebugLog.log("FFFFFOUTH 17");
                    return rules.getWinningCard(handCards);
                }
                DebugLog.log("FFFFFOUTH 18");
                return rules.getHighestOfSuit(handCards, rules.trumpSuit);
            }
            // Last seat: the lowest trump when the partner is not winning, the threshold trump
            // when the partner is winning and hasRank finds it; otherwise the checks below run.
            if (rules.isLastPlayer())
            {
                if (!rules.isPartnerWinning())
                    return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                if (rules.hasRank(handCards, rules.trumpSuit, "" + rules.getThreshold()))
                    return rules.getRankCard(handCards, rules.trumpSuit, "" + rules.getThreshold());
            }
            DebugLog.log("CCCCCCCCCCCCCC44444444444 22222222222222:: MY CARD IS SMALL");
            // Small case with trump in hand; the partner-ahead branch repeats the trick-rank
            // matching of the other turn methods.
            if (GameState.hasSuit(handCards, rules.trumpSuit))
            {
                if (rules.isPartnerWinning())
                {
                    if (rules.isLastPlayer())
                    {
                        // Uses the highest trump in the trick, as the other turn methods do. For
                        // example, a rank of 12 searches the hand for "12" or above.
                        String maxCard = rules.getHighestOfSuit(rules.tableCards, rules.trumpSuit);
                        if (rules.hasRank(handCards, rules.trumpSuit, "" + GameState.rankValue(maxCard)))
                        {
                            DebugLog.log("FFFFFOUTH 19");
                            return rules.getRankCard(handCards, rules.trumpSuit, "" + GameState.rankValue(maxCard));
                        }
                        // No trump in hand matches that rank: the lowest card of the whole hand,
                        // swapped for the "N" rank "10" card when it contains "10".
                        defaultCard = rules.getLowestCard(handCards);
                        if (defaultCard.contains("10"))
                        {
                            DebugLog.log("FFFFFOUTH 20");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "FFFFFOUTH 21";
                    } else
                    {
                        // Not the last seat: the lowest card of the whole hand, with the same
                        // swap.
                        defaultCard = rules.getLowestCard(handCards);
                        if (defaultCard.contains("10"))
                        {
                            DebugLog.log("FFFFFOUTH 22");
                            return rules.getRankCard(handCards, "N", "10");
                        }
                        description = "FFFFFOUTH 23";
                    }
                } else
                {
                    // Partner not ahead: the trump "10" if held, otherwise the lowest trump.
                    if (GameState.hasRankOfSuit(handCards, rules.trumpSuit, "10"))
                    {
                        DebugLog.log("FFFFFOUTH 24");
                        return GameState.getCardOfRank(handCards, rules.trumpSuit, "10");
                    }
                    if (GameState.hasSuit(handCards, rules.trumpSuit))
                    {
                        DebugLog.log("FFFFFOUTH 25");
                        return rules.getLowestOfSuit(handCards, rules.trumpSuit);
                    }
                    defaultCard = rules.getLowestCard(handCards);
                    if (defaultCard.contains("10"))
                    {
                        DebugLog.log("FFFFFOUTH 26");
                        return rules.getRankCard(handCards, "N", "10");
                    }
                    description = "FFFFFOUTH 27";
                }
            } else
            {
                // No trump in hand: the lowest card of the hand, with the "N" rank "10" swap when
                // one is held.
                defaultCard = rules.getLowestCard(handCards);
                if (defaultCard.contains("10"))
                {
                    if (rules.hasRank(handCards, "N", "10"))
                    {
                        DebugLog.log("FFFFFOUTH 28");
                        return rules.getRankCard(handCards, "N", "10");
                    }
                    description = "FFFFFOUTH 29";
                } else
                {
                    description = "FFFFFOUTH 30";
                }
            }
        }
        DebugLog.log(description);
        return defaultCard;
    }

    /**
     * Picks this seat's card for the current trick. The turn method depends on how many seats this
     * one comes after the seat that led, counted from leadSeat. Before choosing, the suit flags
     * of the seats already seen are merged in. If seat matches none of the five seats handled
     * here, the default "N" is returned unchanged.
     */
    public final String getCardForSeat(int seat)
    {
        // Returned as is when seat matches none of the branches below, or when leadSeat matches
        // none of the cases inside the chosen branch.
        String card = "N";
        // The outer chain finds the seat asked for; the inner chain turns rules.leadSeat into this
        // seat's place in the trick. Read together, the branches give the order Left, Left2, Top,
        // Right2, Right, My and back to Left. Example: for seat Left with Right leading, the order
        // Right, My, Left makes Left third, so getThirdTurnCard is used.
        if (seat == rules.seatLeft)
        {
            DebugLog.log("DF Left seat");
            // The seat itself leading means the first turn, and the seat just after it in the
            // order leading (Left2 for Left) means this seat plays sixth; neither of those turns
            // merges any flags.
            if (rules.leadSeat == rules.seatLeft)
            {
                DebugLog.log("DF first Left seat");
                card = getFirstTurnCard(rules.leftHand);
            } else
            if (rules.leadSeat == rules.seatLeft2)
            {
                DebugLog.log("DF first Left2 seat");
                card = getSixthTurnCard(rules.leftHand);
            } else
            if (rules.leadSeat == rules.seatTop)
            {
                DebugLog.log("DF first Top seat");
                // Merging must come before the turn method, because the turn methods read
                // kSuitFlag, lSuitFlag, sSuitFlag and fSuitFlag directly.
                mergeSuitFlags(rules.topFlags);
                card = getFifthTurnCard(rules.leftHand);
            } else
            if (rules.leadSeat == rules.seatRight2)
            {
                DebugLog.log("DF first Right2 seat");
                // Fourth turn: topFlags are merged, then the leader's array right2Flags is read
                // for the lead suit. A true value makes resetSuitFlags overwrite all four fields,
                // including what was just merged, so the reset decides the final state.
                mergeSuitFlags(rules.topFlags);
                if (getFlagForLeadSuit(rules.right2Flags))
                    resetSuitFlags();
                card = getFourthTurnCard(rules.leftHand);
            } else
            if (rules.leadSeat == rules.seatRight)
            {
                DebugLog.log("DF first Right seat");
                // Third turn: the arrays of Top and Right, the seats two and four places after
                // Left in the order, are merged; no reset check is made.
                mergeSuitFlags(rules.topFlags);
                mergeSuitFlags(rules.rightFlags);
                card = getThirdTurnCard(rules.leftHand);
            } else
            if (rules.leadSeat == rules.seatMy)
            {
                DebugLog.log("DF first myseast seat");
                // Second turn: the same two merges, then a reset check against myFlags, the
                // leader's array, before getSecondTurnCard reads the flags.
                mergeSuitFlags(rules.topFlags);
                mergeSuitFlags(rules.rightFlags);
                if (getFlagForLeadSuit(rules.myFlags))
                    resetSuitFlags();
                card = getSecondTurnCard(rules.leftHand);
            }
        } else if (seat == rules.seatTop)
        {
            // Same pattern for seat Top: the arrays merged are those of Right and Left, two and
            // four places after Top, and the reset check reads the leader's array on the fourth
            // and second turns.
            DebugLog.log("DF 1 first top seat");
            if (rules.leadSeat == rules.seatTop)
            {
                DebugLog.log("DF 1 first top seat");
                card = getFirstTurnCard(rules.topHand);
            } else
            if (rules.leadSeat == rules.seatRight2)
            {
                DebugLog.log("DF 1 first Right2 seat");
                card = getSixthTurnCard(rules.topHand);
            } else
            if (rules.leadSeat == rules.seatRight)
            {
                DebugLog.log("DF 1 first Right seat");
                mergeSuitFlags(rules.rightFlags);
                card = getFifthTurnCard(rules.topHand);
            } else
            if (rules.leadSeat == rules.seatMy)
            {
                DebugLog.log("DF 1 first myseat seat");
                mergeSuitFlags(rules.rightFlags);
                if (getFlagForLeadSuit(rules.myFlags))
                    resetSuitFlags();
                card = getFourthTurnCard(rules.topHand);
            } else
            if (rules.leadSeat == rules.seatLeft)
            {
                DebugLog.log("DF 1 first left seat");
                mergeSuitFlags(rules.rightFlags);
                mergeSuitFlags(rules.leftFlags);
                card = getThirdTurnCard(rules.topHand);
            } else
            if (rules.leadSeat == rules.seatLeft2)
            {
                DebugLog.log("DF 1 first left2 seat");
                mergeSuitFlags(rules.rightFlags);
                mergeSuitFlags(rules.leftFlags);
                if (getFlagForLeadSuit(rules.left2Flags))
                    resetSuitFlags();
                card = getSecondTurnCard(rules.topHand);
            }
        } else if (seat == rules.seatRight)
        {
            // Same pattern for seat Right: leftFlags and topFlags are merged, and the leader's
            // array is checked on the fourth and second turns.
            DebugLog.log("DF 2 first Right seat");
            if (rules.leadSeat == rules.seatRight)
            {
                DebugLog.log("DF 2 first Right seat");
                card = getFirstTurnCard(rules.rightHand);
            } else
            if (rules.leadSeat == rules.seatMy)
            {
                DebugLog.log("DF 2 first myseat seat");
                card = getSixthTurnCard(rules.rightHand);
            } else
            if (rules.leadSeat == rules.seatLeft)
            {
                DebugLog.log("DF 2 first left seat");
                mergeSuitFlags(rules.leftFlags);
                card = getFifthTurnCard(rules.rightHand);
            } else
            if (rules.leadSeat == rules.seatLeft2)
            {
                DebugLog.log("DF 2 first left2 seat");
                mergeSuitFlags(rules.leftFlags);
                if (getFlagForLeadSuit(rules.left2Flags))
                    resetSuitFlags();
                card = getFourthTurnCard(rules.rightHand);
            } else
            if (rules.leadSeat == rules.seatTop)
            {
                DebugLog.log("DF 2 first Top seat");
                mergeSuitFlags(rules.leftFlags);
                mergeSuitFlags(rules.topFlags);
                card = getThirdTurnCard(rules.rightHand);
            } else
            if (rules.leadSeat == rules.seatRight2)
            {
                DebugLog.log("DF 2 first Right2 seat");
                mergeSuitFlags(rules.leftFlags);
                mergeSuitFlags(rules.topFlags);
                if (getFlagForLeadSuit(rules.right2Flags))
                    resetSuitFlags();
                card = getSecondTurnCard(rules.rightHand);
            }
        } else if (seat == rules.seatLeft2)
        {
            // Same pattern for seat Left2: right2Flags and myFlags are merged, and the leader's
            // array is checked on the fourth and second turns.
            DebugLog.log("DF 3 first Left2 seat");
            if (rules.leadSeat == rules.seatLeft2)
            {
                DebugLog.log("DF 3 first Left2 seat");
                card = getFirstTurnCard(rules.left2Hand);
            } else
            if (rules.leadSeat == rules.seatTop)
            {
                DebugLog.log("DF 3 first Top seat");
                card = getSixthTurnCard(rules.left2Hand);
            } else
            if (rules.leadSeat == rules.seatRight2)
            {
                DebugLog.log("DF 3 first Right2 seat");
                mergeSuitFlags(rules.right2Flags);
                card = getFifthTurnCard(rules.left2Hand);
            } else
            if (rules.leadSeat == rules.seatRight)
            {
                DebugLog.log("DF 3 first Right seat");
                mergeSuitFlags(rules.right2Flags);
                if (getFlagForLeadSuit(rules.rightFlags))
                    resetSuitFlags();
                card = getFourthTurnCard(rules.left2Hand);
            } else
            if (rules.leadSeat == rules.seatMy)
            {
                DebugLog.log("DF 3 first Myseat seat");
                mergeSuitFlags(rules.right2Flags);
                mergeSuitFlags(rules.myFlags);
                card = getThirdTurnCard(rules.left2Hand);
            } else
            if (rules.leadSeat == rules.seatLeft)
            {
                DebugLog.log("DF 3 first Left seat");
                mergeSuitFlags(rules.right2Flags);
                mergeSuitFlags(rules.myFlags);
                if (getFlagForLeadSuit(rules.leftFlags))
                    resetSuitFlags();
                card = getSecondTurnCard(rules.left2Hand);
            }
        } else if (seat == rules.seatRight2)
        {
            // Same pattern for seat Right2: myFlags and left2Flags are merged, and the leader's
            // array is checked on the fourth and second turns.
            DebugLog.log("wwwDF 4 first Right2 seat");
            if (rules.leadSeat == rules.seatRight2)
            {
                DebugLog.log("www DF 4 first Right2 seat");
                card = getFirstTurnCard(rules.right2Hand);
            } else
            if (rules.leadSeat == rules.seatRight)
            {
                DebugLog.log("www DF 4 first Right seat");
                card = getSixthTurnCard(rules.right2Hand);
            } else
            if (rules.leadSeat == rules.seatMy)
            {
                DebugLog.log("www DF 4 first MY seat");
                mergeSuitFlags(rules.myFlags);
                card = getFifthTurnCard(rules.right2Hand);
            } else
            if (rules.leadSeat == rules.seatLeft)
            {
                DebugLog.log("www DF 4 first Left seat");
                mergeSuitFlags(rules.myFlags);
                if (getFlagForLeadSuit(rules.leftFlags))
                    resetSuitFlags();
                card = getFourthTurnCard(rules.right2Hand);
            } else
            if (rules.leadSeat == rules.seatLeft2)
            {
                DebugLog.log("www DF 4 first Left seat");
                mergeSuitFlags(rules.myFlags);
                mergeSuitFlags(rules.left2Flags);
                card = getThirdTurnCard(rules.right2Hand);
            } else
            if (rules.leadSeat == rules.seatTop)
            {
                DebugLog.log("www DF 4 first Top seat");
                mergeSuitFlags(rules.myFlags);
                mergeSuitFlags(rules.left2Flags);
                if (getFlagForLeadSuit(rules.topFlags))
                    resetSuitFlags();
                card = getSecondTurnCard(rules.right2Hand);
            }
        }
        // Still "N" when seat matched no seat field or leadSeat matched no branch for that seat.
        return card;
    }
}

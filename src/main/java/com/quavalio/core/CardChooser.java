/*
 * Chooses which card an automated player plays in a four-seat trick game, returning it as a card
 * string from the hand, or "N" when no branch applies. getCard compares the seat with leadSeat to
 * find the player's position in the trick. It folds kapat flag arrays from the relevant seats into
 * per-suit flags, then hands off to one of four position methods. Those methods test cases in a
 * fixed priority order against GameState's hand, table and played-card queries and return the
 * first match. The suit flags persist across calls on one instance, and the static
 * isOpenHukamRound flag is consumed by whichever position method reads it first.
 */
package com.quavalio.core;

import android.support.logging.DebugLog;
import java.util.ArrayList;

public final class CardChooser {
	/**
	 * Shared game state consulted by every decision; leadSuit, leadSeat, trumpSuit, tableCards,
	 * goneCards and the four hands are only read through it, and the one write this class makes is
	 * to the static GameState.isOpenHukamRound.
	 */
	private GameState game;
	/**
	 * The four suit flags accumulate across getCard calls and return to the round default only in
	 * resetKapat; currentSuitKapat holds the led suit's flag as last copied by updateKapat and is
	 * read only by getSecondTurnCard.
	 */
	private boolean kSuitKapat, lSuitKapat, sSuitKapat, fSuitKapat, currentSuitKapat;

    /**
     * Every flag starts false here even when GameState.isKapatRound() is true; that round default
     * reaches the suit flags only once resetKapat runs.
     */
    public CardChooser(GameState game) {
        this.kSuitKapat = false;
        this.lSuitKapat = false;
        this.sSuitKapat = false;
        this.fSuitKapat = false;
        this.currentSuitKapat=false;
        this.game = game;
    }
    // resets the kapat flag of every suit to GameState.isKapatRound()
    private void resetKapat() {
        // currentSuitKapat is left untouched, so when getCard resets right after an updateKapat
        // call, getSecondTurnCard still sees the led suit's flag as it was before the reset.
        boolean kapat = GameState.isKapatRound();
        this.kSuitKapat = kapat;
        this.lSuitKapat = kapat;
        this.fSuitKapat = kapat;
        this.sSuitKapat = kapat;
    }
    // marks suits as kapat from the given flags (K, L, F, S) and remembers the flag of the led suit
    private boolean updateKapat(boolean[] kapatFlags) {
        // The return value is always false and no caller in this class uses it; the method exists
        // for its side effects on the five flags.
        // Each suit flag only ever goes from false to true here; a true flag stays set until
        // resetKapat runs, so calling this twice with different arrays ORs them together.
        if(!this.kSuitKapat ){
            // Each array passed in must hold at least four entries, indexed K, L, F, S as 0 to 3,
            // or the reads throw ArrayIndexOutOfBoundsException.
            this.kSuitKapat= kapatFlags[0];
            }
        if(!this.lSuitKapat ){
            this.lSuitKapat= kapatFlags[1];
            }
        if(!this.fSuitKapat ){
            this.fSuitKapat= kapatFlags[2];
            }
        if(!this.sSuitKapat ){
            this.sSuitKapat= kapatFlags[3];
            }
        // These checks are independent ifs, so if leadSuit matches none of "K", "S", "L", "F"
        // (for example "N"), currentSuitKapat keeps whatever value it had from an earlier call.
        if(game.leadSuit.equals("K")){
            this.currentSuitKapat = this.kSuitKapat;
        }
        if(game.leadSuit.equals("S")){
            this.currentSuitKapat = this.sSuitKapat;
        }
        if(game.leadSuit.equals("L")){
            this.currentSuitKapat = this.lSuitKapat;
        }
        if(game.leadSuit.equals("F")){
            this.currentSuitKapat = this.fSuitKapat;
        }
        return false;
    }
    /**
     * Reads the flag of the led suit straight from the given array without touching the stored
     * flags; returns false when leadSuit is none of the four suits.
     */
    private boolean getCurrentSuitKapat(boolean[] kapatFlags) {
    	 boolean ret = false;
    	 // Uses the same index order as updateKapat; for example leadSuit "F" reads index 2, and
    	 // "N" leaves ret false.
    	 if(game.leadSuit.equals("K")){
    		ret = kapatFlags[0];
         }else if(game.leadSuit.equals("L")){
        	 ret = kapatFlags[1];
         }else if(game.leadSuit.equals("F")){
        	 ret = kapatFlags[2];
         }else if(game.leadSuit.equals("S")){
        	 ret = kapatFlags[3];
         }
    	 return ret;
    		 
   }
	// returns the card the player at this seat should play
	public final String getCard(int seat, boolean isQahoRound) {	
		// Stays "N" when seat equals none of seat0 to seat3, or when leadSeat matches none of the
		// four branches under the matching seat.
		String card = "N";
		DebugLog.log(".....get_card seat  =  "+ seat + " sosyo.current color ="+this.game.leadSuit);
		// The branches imply a play order that runs from higher to lower seat index and wraps
		// around. When seat1 leads, seat0 plays second, seat3 third and seat2 fourth. So for
		// seat0, a leader of seat1 means second turn, seat2 means third and seat3 means fourth.
		// The same pattern holds for the other three seat blocks.
		if (seat == game.seat0) {
			if (game.leadSeat == game.seat0) {
				// As leader, the seat folds in its own flags and those of the seat it is paired
				// with throughout getCard (0 with 2, 1 with 3). Call order does not matter, since
				// updateKapat can only turn flags on.
				updateKapat(game.seat2Kapat); updateKapat(game.seat0Kapat);
				card = getFirstTurnCard(game.handCards, isQahoRound);
			} else if (game.leadSeat == game.seat3) {
				// The fourth position calls no updateKapat, so it acts on the suit flags left by
				// earlier calls on this instance.
				card = getFourthTurnCard(game.handCards);
			} else if (game.leadSeat == game.seat2) {
				updateKapat(game.seat2Kapat);
				card = getThirdTurnCard(game.handCards);
			} else if (game.leadSeat == game.seat1){
				// Playing second, only the paired seat's flags are merged. Then the leader's array
				// (seat1 here) is checked for the led suit, and if it is set, all four suit flags
				// drop back to the round default before the card is chosen.
				updateKapat(game.seat2Kapat);
				
				//if leadSuit sute kapat hoy to fari kapat reset karo
				if(getCurrentSuitKapat(game.seat1Kapat)){
					resetKapat();
				}
				
				// flag0 becomes getSecondTurnCard's trialAvailable; each seat passes its own flag0
				// to flag3.
				card = getSecondTurnCard(game.handCards, game.flag0);
			}
		}
		else if (seat == game.seat1) {
			if (game.leadSeat == game.seat2) {
				// Same second-turn pattern as seat0: merge the paired seat3's flags, then test the
				// leader seat2's array for the led suit.
				updateKapat(game.seat3Kapat);
				//if leadSuit sute kapat hoy to fari kapat reset karo
				if(getCurrentSuitKapat(game.seat2Kapat)){
					resetKapat();
				}
				card = getSecondTurnCard(game.hand1, game.flag1);
			} else if (game.leadSeat == game.seat1) {
				// Leading seat1 merges seat3's flags and its own before choosing a lead.
				updateKapat(game.seat3Kapat); updateKapat(game.seat1Kapat);
				card = getFirstTurnCard(game.hand1, isQahoRound);
			} else if (game.leadSeat == game.seat0) {
				card = getFourthTurnCard(game.hand1);
			} else if (game.leadSeat == game.seat3) {
				// Third position merges only the paired seat's flags; the leader's array is not
				// consulted.
				updateKapat(game.seat3Kapat);
				card=getThirdTurnCard(game.hand1);
			}
		}
		else if (seat == game.seat2) {
			if (game.leadSeat == game.seat0) {
				// seat2 in third position after seat0 leads merges seat0's flags, the seat it is
				// paired with.
				updateKapat(game.seat0Kapat);
				card = getThirdTurnCard(game.hand2);
			} else if (game.leadSeat == game.seat3) {
				updateKapat(game.seat0Kapat);
				//if leadSuit sute kapat hoy to fari kapat reset karo
				if(getCurrentSuitKapat(game.seat3Kapat)){
					resetKapat();
				}
				card = getSecondTurnCard(game.hand2, game.flag2);
			} else if (game.leadSeat == game.seat2) {
				// Leading seat2 merges its own flags and seat0's; as with the other leaders the
				// order is irrelevant.
				updateKapat(game.seat2Kapat);updateKapat(game.seat0Kapat);
				card = getFirstTurnCard(game.hand2, isQahoRound);
			} else if (game.leadSeat == game.seat1) {
				card = getFourthTurnCard(game.hand2);
			}
		}
		else if (seat == game.seat3) {
			if (game.leadSeat == game.seat1) {
				// seat3 in third position after seat1 leads merges seat1's flags only.
				updateKapat(game.seat1Kapat);
				card = getThirdTurnCard(game.hand3);
			} else if (game.leadSeat == game.seat0) {
				updateKapat(game.seat1Kapat);
				
				//if leadSuit sute kapat hoy to fari kapat reset karo
				if(getCurrentSuitKapat(game.seat0Kapat)){
					resetKapat();
				}
				
				card = getSecondTurnCard(game.hand3, game.flag3);
			} else if (game.leadSeat == game.seat3) {
				// Leading seat3 folds in its own flags, then seat1's.
				updateKapat(game.seat3Kapat);
				updateKapat(game.seat1Kapat);
				card = getFirstTurnCard(game.hand3, isQahoRound);
			} else if (game.leadSeat == game.seat2) {
				card = getFourthTurnCard(game.hand3);
			}
		}
		return card;
	}
	
    
    // returns the card to lead on the first turn
    private String getFirstTurnCard(ArrayList playerHand, boolean isQahoRound)
    {
    	// Lead choice in priority order, returning on the first pass: a tier 1 card of a non-kapat
    	// suit; a tier 2 card whose suit's 14 is already in goneCards; in a qaho round, tier 2, 3
    	// or 4 cards of a non-kapat suit; then the trump-based fallback.
    	String card = "N";
    	DebugLog.log("......first turn ....thinking");
    	// The value is discarded, but ArrayList.get(0) throws IndexOutOfBoundsException on an
    	// empty hand, so this and the other turn methods need at least one card in playerHand.
    	playerHand.get(0);
    	
    	// If the tier 1 card's suit is kapat, or is none of S, F, K, L, nothing returns here.
    	// Because tier 2 is this test's else-if, control then skips tier 2 and reaches the qaho
    	// block or the fallback.
    	if(GameState.hasCardTier1(playerHand)){
    		String cardcolor = GameState.suitOf(GameState.getCardTier1(playerHand));
    		if(cardcolor.equals("S") && !this.sSuitKapat){ 		
    			card = GameState.getCardTier1(playerHand);
    			DebugLog.log("FFFFFFFFFFFFF 21");
    			return card;
    		}else if(cardcolor.equals("F")&& !this.fSuitKapat){
    			DebugLog.log("FFFFFFFFFFFFF 2");
    			card = GameState.getCardTier1(playerHand);
    			return card;
    		}else if(cardcolor.equals("K")&& !this.kSuitKapat){
    			DebugLog.log("FFFFFFFFFFFFF 3");
    			card = GameState.getCardTier1(playerHand);
    			return card;
    		}else if(cardcolor.equals("L")&& !this.lSuitKapat ){
    			DebugLog.log("FFFFFFFFFFFFF 4");
    			card = GameState.getCardTier1(playerHand);
    			return card;
    		}
		}else if(GameState.hasCardTier2(playerHand)){
			String cardcolor = GameState.suitOf(GameState.getCardTier2(playerHand));
			DebugLog.log(".... cardcolor = "+cardcolor);
    		if(cardcolor.equals("S")){
    			DebugLog.log(".....  !isSKapat = "+!this.sSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = "+GameState.hasRankOfSuit(game.goneCards, "S", "14"));
    			// A tier 2 card is led only once the 14 of its suit is in goneCards; for example a
    			// tier 2 card of suit S with S 14 not yet gone falls through to the next suit
    			// test.
    			if(!this.sSuitKapat && GameState.hasRankOfSuit(game.goneCards, "S", "14")){
        			DebugLog.log("FFFFFFFFFFFFF 222");
        			card = GameState.getCardTier2(playerHand);
        			return card;
        		}
    		}
    		if(cardcolor.equals("F")){
    			DebugLog.log(".....  !isFKapat = "+ !this.fSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = "+GameState.hasRankOfSuit(game.goneCards, "F", "14"));
    			if(!this.fSuitKapat&& GameState.hasRankOfSuit(game.goneCards, "F", "14")){
        			DebugLog.log("FFFFFFFFFFFFF 12");
        			card = GameState.getCardTier2(playerHand);
        			return card;
        		}
    		}
    		if(cardcolor.equals("K")){
    			DebugLog.log(".....  !isKKapat = "+ !this.kSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = "+GameState.hasRankOfSuit(game.goneCards, "K", "14"));
    			if(!this.kSuitKapat && GameState.hasRankOfSuit(game.goneCards, "K", "14")){
        			DebugLog.log("FFFFFFFFFFFFF 13");
        			card = GameState.getCardTier2(playerHand);
        			return card;
        		}
    		}
    		if(cardcolor.equals("L")){
    			DebugLog.log(".....  !isLKapat = "+ !this.lSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = "+GameState.hasRankOfSuit(game.goneCards, "L", "14"));
    			if(!this.lSuitKapat && GameState.hasRankOfSuit(game.goneCards, "L", "14")){
        			DebugLog.log("FFFFFFFFFFFFF 14");
        			card = GameState.getCardTier2(playerHand);
        			return card;
        		}
    		}
		}
    	// in a qaho round also lead a tier 2, 3 or 4 card of a suit that is not kapat
    	if(isQahoRound)
    	{	
    		// Tier 2 is retested here without the goneCards 14 condition, so in a qaho round a
    		// tier 2 card turned down above only for that reason can still be led.
    		if(GameState.hasCardTier2(playerHand)){
    			String cardcolor = GameState.suitOf(GameState.getCardTier2(playerHand));
    			DebugLog.log(".... cardcolor = "+cardcolor);
        		if(cardcolor.equals("S")){
        			DebugLog.log(".....  !isSKapat = "+!this.sSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = "+GameState.hasRankOfSuit(game.goneCards, "S", "14"));
        			if(!this.sSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 2221");
            			card = GameState.getCardTier2(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("F")){
        			DebugLog.log(".....  !isFKapat = "+ !this.fSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = "+GameState.hasRankOfSuit(game.goneCards, "F", "14"));
        			if(!this.fSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 121");
            			card = GameState.getCardTier2(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("K")){
        			DebugLog.log(".....  !isKKapat = "+ !this.kSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = "+GameState.hasRankOfSuit(game.goneCards, "K", "14"));
        			if(!this.kSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 131");
            			card = GameState.getCardTier2(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("L")){
        			DebugLog.log(".....  !isLKapat = "+ !this.lSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = "+GameState.hasRankOfSuit(game.goneCards, "L", "14"));
        			if(!this.lSuitKapat ){
            			DebugLog.log("FFFFFFFFFFFFF 141");
            			card = GameState.getCardTier2(playerHand);
            			return card;
            		}
        		}
    		}
    		// Tiers go in order 2, 3, 4; a lower tier is reached only when the higher one is
    		// absent or the suit of its chosen card is kapat.
    		if(GameState.hasCardTier3(playerHand)){
    			String cardcolor = GameState.suitOf(GameState.getCardTier3(playerHand));
    			DebugLog.log(".... cardcolor = "+cardcolor);
        		if(cardcolor.equals("S")){
        			DebugLog.log(".....  !isSKapat = "+!this.sSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = "+GameState.hasRankOfSuit(game.goneCards, "S", "14"));
        			if(!this.sSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 2222");
            			card = GameState.getCardTier3(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("F")){
        			DebugLog.log(".....  !isFKapat = "+ !this.fSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = "+GameState.hasRankOfSuit(game.goneCards, "F", "14"));
        			if(!this.fSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 122");
            			card = GameState.getCardTier3(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("K")){
        			DebugLog.log(".....  !isKKapat = "+ !this.kSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = "+GameState.hasRankOfSuit(game.goneCards, "K", "14"));
        			if(!this.kSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 132");
            			card = GameState.getCardTier3(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("L")){
        			DebugLog.log(".....  !isLKapat = "+ !this.lSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = "+GameState.hasRankOfSuit(game.goneCards, "L", "14"));
        			if(!this.lSuitKapat ){
            			DebugLog.log("FFFFFFFFFFFFF 142");
            			card = GameState.getCardTier3(playerHand);
            			return card;
            		}
        		}
    		}
    		if(GameState.hasCardTier4(playerHand)){
    			String cardcolor = GameState.suitOf(GameState.getCardTier4(playerHand));
    			DebugLog.log(".... cardcolor = "+cardcolor);
        		if(cardcolor.equals("S")){
        			DebugLog.log(".....  !isSKapat = "+!this.sSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = "+GameState.hasRankOfSuit(game.goneCards, "S", "14"));
        			if(!this.sSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 2223");
            			card = GameState.getCardTier4(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("F")){
        			DebugLog.log(".....  !isFKapat = "+ !this.fSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = "+GameState.hasRankOfSuit(game.goneCards, "F", "14"));
        			if(!this.fSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 123");
            			card = GameState.getCardTier4(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("K")){
        			DebugLog.log(".....  !isKKapat = "+ !this.kSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = "+GameState.hasRankOfSuit(game.goneCards, "K", "14"));
        			if(!this.kSuitKapat){
            			DebugLog.log("FFFFFFFFFFFFF 133");
            			card = GameState.getCardTier4(playerHand);
            			return card;
            		}
        		}
        		if(cardcolor.equals("L")){
        			DebugLog.log(".....  !isLKapat = "+ !this.lSuitKapat +" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = "+GameState.hasRankOfSuit(game.goneCards, "L", "14"));
        			if(!this.lSuitKapat ){
            			DebugLog.log("FFFFFFFFFFFFF 143");
            			card = GameState.getCardTier4(playerHand);
            			return card;
            		}
        		}
    		}
    		
    	}
    	
    	// Fallback when no tiered lead was returned: a trump card if the hand has one, else the
    	// lowest card outside the hukam suit as getLowestOfSuit is called.
    	if (GameState.hasSuit(playerHand, game.trumpSuit)) {
    		
    		card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    		DebugLog.log("FFFFFFFFFFFFF 71");
		} else {
			
			card = game.getLowestOfSuit(playerHand, game.trumpSuit);
			DebugLog.log("FFFFFFFFFFFFF 101");
		}
    	
    	return card;
    }

    // returns the card to play on the second turn
    private String getSecondTurnCard(ArrayList playerHand, boolean trialAvailable)
    {
    	
    	DebugLog.log("......second turn ....thinking");
    	// Priority runs from the open-hukam block, to following the led suit, to the cases where
    	// the hand has no card of the led suit.
    	String card = "N";
    	playerHand.get(0);
    	DebugLog.log("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
    	// isOpenHukamRound is static and cleared by whichever turn method sees it first, so only one
    	// player per round takes this branch.
    	if(GameState.isOpenHukamRound){
    		GameState.isOpenHukamRound= false;
        	// In the open-hukam case the trump 10 is preferred, then the lowest trump; a hand with
        	// no trump gives up its lowest card of any suit.
        	if (GameState.hasSuit(playerHand, game.trumpSuit)){
        		if(GameState.hasRankOfSuit(playerHand, game.trumpSuit, "10")){
        			card = GameState.getCardOfRank(playerHand, game.trumpSuit, "10");
        			DebugLog.log("SSSSSSSSSS 1");
                	return card;
        		}
        		card = game.getLowestOfSuit(playerHand, game.trumpSuit);
        		DebugLog.log("SSSSSSSSSS 2");
            	return card;
        	}
        	
        	card = game.getLowestCard(playerHand);
        	DebugLog.log("SSSSSSSSSS 5");
        	return card;
    	}
    	
    	//chal no rang jo dabav hoy to
    	if (GameState.hasSuit(playerHand, game.leadSuit)) {

			// play the top card of the led suit when no trial is available
			if (game.isTopRemaining(game.leadSuit, playerHand) && !trialAvailable) {
				card = game.getHighestOfSuit(playerHand, game.leadSuit);
				DebugLog.log("SSSSSSSSSS 6");
			} else {
				// With a trial available, the getLastCard result is kept only if it outranks
				// tableCards.get(0), taken as the led card. For example, rankValue 8 against a led
				// 11 gives 8 <= 11, so the lowest led-suit card is thrown. Ties count as not
				// beating. This read needs a non-empty tableCards.
				if(trialAvailable){
					card = game.getLastCard(playerHand,
							game.leadSuit);
					if (GameState.rankValue(card) <=  GameState.rankValue((String)game.tableCards.get(0) )) {
						//chaal no card ocho utaro x vari
						card = game.getLowestOfSuit(playerHand, game.leadSuit);
						DebugLog.log("SSSSSSSSSS 121");
						return card;
					}
				}else{
					// Without a trial, and when isTopRemaining is false, the highest led-suit card
					// is tested the same way. If it cannot beat the led card the lowest is played,
					// otherwise it is kept and returned at the end of the method.
					card = game.getHighestOfSuit(playerHand, game.leadSuit);
					if (GameState.rankValue(card) <=  GameState.rankValue((String)game.tableCards.get(0))) {
						//chaal no card ocho utaro x vari
						card = game.getLowestOfSuit(playerHand, game.leadSuit);
						DebugLog.log("SSSSSSSSSS 121");
						return card;
					}
				}
				DebugLog.log("SSSSSSSSSS 9");
			}
		} else { // no card of the led suit
			// led suit is the hukam suit: play any card
			if (game.leadSuit.equals(game.trumpSuit)) {
				card = game.getLowestCard(playerHand);
				DebugLog.log("SSSSSSSSSS 181");
				return card;
			}
			if (GameState.hasSuit(playerHand, game.trumpSuit)) {
				// led suit kapat: highest hukam card, else the lowest one
				if(currentSuitKapat ){
					// currentSuitKapat is the value updateKapat left in getCard before this call,
					// copied from the stored flag of the led suit.
					card = game.getHighestOfSuit(playerHand, game.trumpSuit);
				}
				else{
					card = game.getLowestOfSuit(playerHand, game.trumpSuit);
				}
				DebugLog.log("SSSSSSSSSS 231");
				return card;
			} else {
				// No led suit and no trump leaves the lowest card, returned at the end of the
				// method.
				card = game.getLowestCard(playerHand);
				DebugLog.log("SSSSSSSSSS 261");
			}
		}

		return card;}

	// returns the card to play on the third turn
	private String getThirdTurnCard(ArrayList playerHand){
		
		DebugLog.log("......third turn ....thinking");
		
		String card = "N";

		playerHand.get(0);
		
		DebugLog.log("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
    	// Mirrors the open-hukam block of getSecondTurnCard: trump 10, else lowest trump, else
    	// lowest card.
    	if(GameState.isOpenHukamRound){
    		GameState.isOpenHukamRound= false;
        	if (GameState.hasSuit(playerHand, game.trumpSuit)){
        		if(GameState.hasRankOfSuit(playerHand, game.trumpSuit, "10")){
        			card = GameState.getCardOfRank(playerHand, game.trumpSuit, "10");
        			DebugLog.log("TTTTTTTT 1");
                	return card;
        		}
        		card = game.getLowestOfSuit(playerHand, game.trumpSuit);
        		DebugLog.log("TTTTTTTT 2");
            	return card;
        	}
        	card = game.getLowestCard(playerHand);
        	DebugLog.log("SSSSSSSSSS 5");
        	return card;
    	}
    	
    	
    	//chal no rang jo dabav hoy to
    	if (GameState.hasSuit(playerHand, game.leadSuit)) {
    
    		
    		// Following a led trump suit: if isMyCardBig holds, the trump 10 is given when held;
    		// otherwise the lowest led-suit card is chosen and returned at the end of the method.
    		if (game.leadSuit.equals(game.trumpSuit)){	
				if (game.isMyCardBig() ) {
					DebugLog.log("CCCCCCCCCCCCCC3333333311111111111111:: MY CARD IS BIG");
							if( GameState.hasRankOfSuit(playerHand, game.leadSuit, "10")){
								DebugLog.log("TTTTTTTT 6"); 
								card = GameState.getCardOfRank(playerHand, game.leadSuit, "10");
								return card;
							}
							else{
							card = game.getLowestOfSuit(playerHand,
									game.leadSuit);
							}
				} else {
					DebugLog.log("CCCCCCCCCCCCCC33333333111111111111:: MY CARD IS SMALL");
					if (!game.isMyCardBig()) {
						DebugLog.log("CCCCCCCCCCCCCC33333333222222222:: MY CARD IS SMALL");
						// The threshold becomes a rank string through "" + getThreshold(), e.g. 12
						// gives "12", and only a led-suit card of exactly that rank qualifies;
						// otherwise the lowest led-suit card is returned.
						if (game.hasRank( playerHand, game.leadSuit , ""+game.getThreshold())) {
						
							card = game.getRankCard(playerHand, game.leadSuit, ""+game.getThreshold());
							DebugLog.log("TTTTTTTT 14");
							return card;
						} else {
							//chaal no card ocho utaro x vari
							card = game.getLowestOfSuit(playerHand, game.leadSuit);
							DebugLog.log("TTTTTTTT 141");
							return card;
						}
					} else {
						DebugLog.log("CCCCCCCCCCCCCC33333333222222222222:: MY CARD IS BIG");
						if (((String)game.tableCards.get(0)).contains("10")) { 
									if (GameState.hasRankOfSuit(playerHand, game.leadSuit, "14")) {
										card = GameState.getCardOfRank(playerHand, game.leadSuit, "14");
										DebugLog.log("TTTTTTTT 8");
									} else {  
										card = game.getHighestOfSuit( playerHand, game.leadSuit);
										if ( GameState.rankValue(card) < 10) { 
											//max card is below 10: play the lowest card instead
											card = game.getLowestOfSuit(playerHand,game.leadSuit);
											DebugLog.log("TTTTTTTT 9");
											return card;
										}
										DebugLog.log("TTTTTTTT 10");
									}
						}
									else{
										DebugLog.log("TTTTTTTT 11");
										card = game.getLowestOfSuit(playerHand, game.leadSuit);
										return card;
									}
						}
					}
			} else { // led suit is not the hukam suit
    				// Non-trump led suit while isMyCardBig: a stronger card is tried only when the
    				// first table card's string contains "10"; contains is a plain substring test.
    				if(game.isMyCardBig()){
				    	DebugLog.log("CCCCCCCCCCCCCC33333333 33333333333:: MY CARD IS BIG");
						if (((String)game.tableCards.get(0)).contains("10")) {
							if (GameState.hasRankOfSuit(playerHand, game.leadSuit, "14")) {
								card = GameState.getCardOfRank(playerHand, game.leadSuit, "14");
								DebugLog.log("TTTTTTTT 15");
							} else { //if not value card then maxcard
								card = game.getHighestOfSuit(playerHand, game.leadSuit);
								// Example: a highest led-suit card with rankValue 9 is below 10,
								// so the lowest goes instead; one with rankValue 12 is kept and
								// returned at the end.
								if (GameState.rankValue(card) < 10) { 
									//max card is below 10: play the lowest card instead
									card = game.getLowestOfSuit(	playerHand,game.leadSuit);
									DebugLog.log("TTTTTTTT 16");
									return card;
								}
								DebugLog.log("TTTTTTTT 17");
							}
						}
						
						
						else{
							if (((String)game.tableCards.get(0)).contains("14")) {
								card = game.getLowestOfSuit(playerHand, game.leadSuit);
							}else{
								DebugLog.log("TTTTTTTT 20");
								card = game.getLowestOfSuit(playerHand, game.leadSuit);
							}
						}
						
						}
				    else {
				    	DebugLog.log("CCCCCCCCCCCCCC33333333 333333333333:: MY CARD IS SMALL");
						// When a hukam card is in the chaal (hasHukamInChaal), the lowest
						// led-suit card is played without trying to beat.
						if(game.hasHukamInChaal()){
							//chaal ma hukam card che
							card = game.getLowestOfSuit(playerHand, game.leadSuit);
							DebugLog.log("TTTTTTTT 211");

						}
						else{
							DebugLog.log(".....chal ma hukam card nathi ");
							DebugLog.log(">>>>> sosyo.currentColor ="+game.leadSuit  +"  ");
							
							// Without a threshold-rank card in the led suit the lowest is thrown.
							// With one, the highest led-suit card is chosen rather than the
							// threshold card itself, and it is returned at the end of the method.
							if(!game.hasRank(playerHand, game.leadSuit, ""+game.getThreshold()) ){
								card = game.getLowestOfSuit(playerHand, game.leadSuit);//chaal no card ocho utaro x vari
								DebugLog.log("TTTTTTTT 272...return card = "+card );
								return card;
							
							}else{
								card = game.getHighestOfSuit(playerHand, game.leadSuit);
								DebugLog.log(">>>>. all uttar card  = "+game.tableCards + " high card in chaal = "+game.getThreshold() );
								DebugLog.log("TTTTTTTT 27222..user all cards = "+playerHand );
								DebugLog.log("TTTTTTTT 271...return card = "+card);

							}
						}
					}
				}
    	} else if (game.trumpSuit.equals("N")) {
    		// hukam suit is "N": play from the suit picked by pickSuit
    		String suit = GameState.pickSuit(playerHand);
    		// Within the suit pickSuit returns, the 10 is preferred, otherwise that suit's lowest
    		// card.
    		if (GameState.hasRankOfSuit(playerHand, suit, "10")) {
    			DebugLog.log("TTTTTTTT 31");
    			card = GameState.getCardOfRank(playerHand, suit, "10");
    			return card;
    		}
    		DebugLog.log("TTTTTTTT 32");
    		card = game.getLowestOfSuit(playerHand, suit);
    		return card;
    	} else if (game.leadSuit.equals(game.trumpSuit)) {
    		// Reached when the hand has no led-suit card and the led suit is trump. The first
    		// table card is tested for the substring "14", then "13", then "12", and the first
    		// match wins. Each path that does not return getAlternateCard plays getHighestOfSuit
    		// for the trump suit.
    		if (((String)game.tableCards.get(0)).contains("14")) {
    			card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    			DebugLog.log("TTTTTTTT 361");
    			return card;
    		}
    		if (((String)game.tableCards.get(0)).contains("13")) {
    			// With a "13" on the table and the "14" already played, getAlternateCard is
    			// played when the led suit is not kapat and our side is winning.
    			if (game.isCardPlayed(game.leadSuit, "14")) {
    				// Each test pairs leadSuit with that suit's own flag, so at most one can
    				// match; getAlternateCard is returned only if that suit is not kapat and
    				// isMyCardBig is true.
    				if (game.leadSuit.equals("K") && !kSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				if (game.leadSuit.equals("L") && !lSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				if (game.leadSuit.equals("F") && !fSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				if (game.leadSuit.equals("S") && !sSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    				DebugLog.log("TTTTTTTT 401");
    				return card;
    			}
    			card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    			DebugLog.log("TTTTTTTT 431");
    			return card;
    		}
    		if (((String)game.tableCards.get(0)).contains("12")) {
    			// With a "12" on the table both "14" and "13" must already be played before the
    			// alternate card is considered.
    			if (game.isCardPlayed(game.leadSuit, "14") && game.isCardPlayed(game.leadSuit, "13")) {
    				if (game.leadSuit.equals("K") && !kSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				if (game.leadSuit.equals("L") && !lSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				if (game.leadSuit.equals("F") && !fSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				if (game.leadSuit.equals("S") && !sSuitKapat && game.isMyCardBig()) {
    					return game.getAlternateCard(playerHand);
    				}
    				card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    				DebugLog.log("TTTTTTTT 471");
    				return card;
    			}
    			card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    			DebugLog.log("TTTTTTTT 501");
    			return card;
    		}
    		card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    		DebugLog.log("TTTTTTTT 531");
    		return card;
    	} else if (game.isMyCardBig()) {
    		DebugLog.log("CCCCCCCCCCCCCC33333333 444444444:: MY CARD IS BIG");
    		if (GameState.hasSuit(playerHand, game.trumpSuit)) {
    			DebugLog.log("TTTTTTTT 54");
    			card = game.getHighestOfSuit(playerHand, game.trumpSuit);
    			return card;
    		}
    		DebugLog.log("TTTTTTTT 55");
    		card = game.getLowestOfSuit(playerHand, game.trumpSuit);
    		return card;
    	} else {
    		DebugLog.log("CCCCCCCCCCCCCC33333333 4444444444:: MY CARD IS SMALL");
    		if (GameState.hasSuit(playerHand, game.trumpSuit)) {
    			// With trump in the chaal, a trump of the threshold rank is played if held, else
    			// the lowest card of the whole hand; with none in the chaal, the lowest trump.
    			if (game.hasHukamInChaal()) {
    				card = game.hasRank(playerHand, game.trumpSuit, "" + game.getThreshold())
    						? game.getRankCard(playerHand, game.trumpSuit, "" + game.getThreshold())
    						: game.getLowestCard(playerHand);
    				DebugLog.log("TTTTTTTT 581");
    				return card;
    			}
    			card = game.getLowestOfSuit(playerHand, game.trumpSuit);
    			DebugLog.log("TTTTTTTT 621");
    			return card;
    		}
    		// hasSuit for the hukam suit is already known false here, so this always yields
    		// getLowestCard.
    		card = GameState.hasSuit(playerHand, game.trumpSuit)
    				&& game.hasRank(playerHand, game.trumpSuit, "" + GameState.rankValue(game.getHighestCard(playerHand)))
    				? game.getHighestOfSuit(playerHand, game.trumpSuit)
    				: game.getLowestCard(playerHand);
    		DebugLog.log("TTTTTTTT 651");
    		return card;
    	}

    	// Reached by led-suit paths that set card without returning, such as the lowest led-suit
    	// card chosen when the trump 10 is absent.
    	return card;
    }

    // returns the card to play on the fourth turn
    private String getFourthTurnCard(ArrayList playerHand)
    {
    	DebugLog.log("......fourth turn ....thinking");
    	String card = "N";
    	playerHand.get(0);
    	
    	DebugLog.log("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
    	if(GameState.isOpenHukamRound){
    		// The flag is cleared before any test, and every path inside this block returns.
    		GameState.isOpenHukamRound= false;
        	if (GameState.hasSuit(playerHand, game.trumpSuit)){
        		if(GameState.hasRankOfSuit(playerHand, game.trumpSuit, "10")){
        			card = GameState.getCardOfRank(playerHand, game.trumpSuit, "10");
        			DebugLog.log("FFFFFOUTH 1");
                	return card;
        		}
        		DebugLog.log("FFFFFOUTH 2");
        		// Example: a highest table trump of rankValue 12 against a hand trump of 14 gives
        		// 12 < 14, so the 14 is played; on an equal or lower hand trump the lowest trump
        		// goes.
        		if (GameState.rankValue(game.getHighestOfSuit(game.tableCards, game.trumpSuit))
        				< GameState.rankValue(game.getHighestOfSuit(playerHand, game.trumpSuit))) {
					// our highest hukam card beats the highest one on the table
        			card = game.getHighestOfSuit(playerHand, game.trumpSuit);
        			return card;
				}
        		card = game.getLowestOfSuit(playerHand, game.trumpSuit);
            	return card;
        	}
        	card = game.getLowestCard(playerHand);
        	DebugLog.log("SSSSSSSSSS 5");
        	return card;
    	}
    	
    	
		if (GameState.hasSuit(playerHand, game.leadSuit)) {

			// Already winning according to isMyCardBig, the player gives the lowest led-suit card;
			// no kapat flag is consulted on this path.
			if (game.isMyCardBig()) {
				DebugLog.log("CCCCCCCCCCCCCC44444444444 111111111111:: MY CARD IS BIG");
					card = game.getLowestOfSuit(playerHand, game.leadSuit); 
					DebugLog.log("FFFFFFF 71");
			} 
			else { 
				DebugLog.log("CCCCCCCCCCCCCC44444444444 1111111111:: MY CARD IS SMALL");

					// With trumpSuit "N" the led-suit beating attempt is made only while
					// hasHukamCardLeft is true; otherwise a mindi "10" may be thrown.
					if (game.trumpSuit.equals("N")) {
							if (game.hasHukamCardLeft()) {
								// Same exact-threshold-rank rule as in getThirdTurnCard; a
								// threshold card is returned at once, while the lowest-card choice
								// is returned at the end.
								if (game.hasRank(playerHand, game.leadSuit, ""+game.getThreshold())) {
									card = game.getRankCard(playerHand, game.leadSuit, "" + game.getThreshold());
									DebugLog.log("FFFFFOUTH 8");
									return card;
								} else {
									card = game.getLowestOfSuit(playerHand, game.leadSuit);
									DebugLog.log("FFFFFOUTH 921");
								}
							} else {
								if(GameState.rankValue( game.getHighestOfSuit(game.tableCards, game.leadSuit)) < 10){
									//if card on table is smaller than 10 then only we can think of mindi
									if(game.canThrowMindi(playerHand)){
									DebugLog.log("FFFFFOUTH Throw Mindi");
									GameState.getCardOfRank(playerHand, game.leadSuit, "10");


									// The mindi 10 is thrown only if the led suit's own flag is
									// not kapat; && binds tighter than ||, so each line is one
									// suit test, and a led suit outside K, L, F, S takes the
									// lowest card.
									if (game.leadSuit.equals("K") && !kSuitKapat
											|| game.leadSuit.equals("L") && !lSuitKapat
											|| game.leadSuit.equals("F") && !fSuitKapat
											|| game.leadSuit.equals("S") && !sSuitKapat) {
										card = GameState.getCardOfRank(playerHand, game.leadSuit, "10");
										DebugLog.log("FFFFFOUTH 102");
										return card;
									} else {
													card = game.getLowestOfSuit(playerHand, game.leadSuit);
													return card;
									}
									}
									else{
										card = game.getLowestOfSuit(playerHand, game.leadSuit);
										DebugLog.log("FFFFFOUTH 1011");
										return card;
									}
						 
								}
								else{
									card = game.getLowestOfSuit(playerHand, game.leadSuit);
									DebugLog.log("FFFFFOUTH 1011");
									return card;
								}
							}
					}
					
					else{
						if(game.hasHukamInChaal()){
							//chaal ma hukam card che
							card = game.getLowestOfSuit(playerHand, game.leadSuit);//chaal no card ocho utaro x vari
							DebugLog.log("FFFFFOUTH 131");
						
							
						}
						else{
							// Same mindi test as the trumpSuit "N" path, reached here when no
							// trump is in the chaal; a highest table card of 10 or more, or no
							// mindi to throw, gives the lowest led-suit card.
							if(GameState.rankValue( game.getHighestOfSuit(game.tableCards, game.leadSuit)) < 10){//if card on table is smaller than 10 then only we can think of mindi
								if(game.canThrowMindi(playerHand)){
									DebugLog.log("FFFFFOUTH Throw Mindi");
										if (game.leadSuit.equals("K") && !kSuitKapat
												|| game.leadSuit.equals("L") && !lSuitKapat
												|| game.leadSuit.equals("F") && !fSuitKapat
												|| game.leadSuit.equals("S") && !sSuitKapat) {
											card = GameState.getCardOfRank(playerHand, game.leadSuit, "10");
											DebugLog.log("FFFFFOUTH 162");
											return card;
										} else {
												card = game.getLowestOfSuit(playerHand, game.leadSuit);
												DebugLog.log("FFFFFOUTH 1611");
												return card;
										}
								}
								else{
									card = game.getLowestOfSuit(playerHand, game.leadSuit);
									DebugLog.log("FFFFFOUTH 1612");
									return card;
								}
								
							}
							else{
								card = game.getLowestOfSuit(playerHand, game.leadSuit);
								DebugLog.log("FFFFFOUTH 1612");
								return card;
							}
													
												
						}
						
						
						
					}					

			}
		} 
		else{
			// No led-suit card while isMyCardBig: the result of getHighestOfSuit for the trump
			// suit is played, with no hasSuit check on this path.
			if(game.isMyCardBig()){
				DebugLog.log("CCCCCCCCCCCCCC44444444444 2222222222222:: MY CARD IS BIG");
				DebugLog.log("FFFFFOUTH 181");
				card = game.getHighestOfSuit(playerHand, game.trumpSuit);
			}
			else{
				DebugLog.log("CCCCCCCCCCCCCC44444444444 22222222222222:: MY CARD IS SMALL");
				if(GameState.hasSuit(playerHand, game.trumpSuit)){
					
					if(game.hasHukamInChaal()){
						// highest hukam card on the table
						card = game.getHighestOfSuit(game.tableCards, game.trumpSuit);
						// card is reused: it first holds the table's highest trump, whose
						// rankValue becomes the wanted rank string, e.g. 13 gives "13". A hand
						// trump of that rank replaces it, else the lowest card of the whole hand.
						if(game.hasRank(playerHand, game.trumpSuit, ""+GameState.rankValue(card))){
							card = game.getRankCard(playerHand, game.trumpSuit, ""+GameState.rankValue(card));
							DebugLog.log("FFFFFOUTH 19");
						}
						else{
							card = game.getLowestCard(playerHand);
							DebugLog.log("FFFFFOUTH 211");
						}
					}
					else{
											// This inner test repeats the enclosing hasSuit,
											// so the else branch is not reached from here.
											if(GameState.hasSuit(playerHand, game.trumpSuit)){
												card = game.getLowestOfSuit(playerHand, game.trumpSuit);
												DebugLog.log("FFFFFOUTH 25");
											}else{
												card = game.getLowestCard(playerHand);
												DebugLog.log("FFFFFOUTH 271");
											}
					}
				}else{
					// Neither the led suit nor trump is in the hand, so the lowest card of any
					// suit is given.
					card = game.getLowestCard(playerHand);
					DebugLog.log("FFFFFOUTH 301");
				}
			}
		}

    	// Reached by paths that set card without returning, e.g. the lowest led-suit card when
    	// isMyCardBig holds, or any choice made in the no-led-suit branch.
    	return card;
    }

	
}

/*
 * Routes a tap on one of the table's card views to a play action. The loop finds the tapped view's
 * index in cardViews, and that same index is used into gameState.handCards. Once the game has
 * started, a tap on the player's turn with play allowed either follows the tutorial card or passes
 * trump and lead-suit checks before moveCardToTable. Before the start, a tap hides the tutorial
 * frame and then plays the tutorial card or hides the hukum card.
 */
package com.quavalio.courtpiece;

import android.os.Handler;
import android.support.logging.DebugLog;
import android.view.View;
import android.view.View.OnClickListener;

import com.quavalio.core.GameState;

class CardClickListener2 implements OnClickListener {
	private Playing2 table;

	CardClickListener2(Playing2 table) {
		this.table = table;
	}

	public void onClick(View view) {
		try {
			for (int i = 0; i < table.cardViews.length; i++) {

				if (view == table.cardViews[i]) {
					DebugLog.log("WWWWWWWWWWWWWW :: " + table.gameStarted);
					if (table.gameStarted) {
						if (table.isMyTurn && table.canPlay) {

							if (table.tutorialMode) {

								try {
									// The card is played only if its string contains the card
									// expected at tutorialStep; any other tap does nothing.
									if (((String) table.gameState.handCards.get(i)).contains(
											table.tutorialCards[table.tutorialStep])) {

										table.moveCardToTable(i);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							else {

								// allow only on selected cards
								if (!table.gameState.leadSuit.equals("N")) {
									if (table.mustPlayHukam()) {
										// in case hukum was given
										if (!(((String) table.gameState.handCards.get(i))
												.contains(table.gameState.trumpSuit))) {
											// Skipping the index leaves the tap unplayed; the loop
											// moves on, and no other view will match.
											continue;
										}
									} else if (table.enforceSuit) {
										// Clears the shared open-hukam switch whenever suit
										// following is enforced.
										GameState.isOpenHukamRound = false;
										if (!(table.isLeadTurn)) {
											if (table.hasLeadSuitCard()) {
												if (!((String) table.gameState.handCards
														.get(i))
														.contains(
																table.gameState.leadSuit)) {
													continue;
												}
											}
										}
									}
								}
								table.moveCardToTable(i);
							}

						}
					} else if (!table.canPlay) {
						return;
					} else {
						table.tutorialFrame.setVisibility(View.GONE);

						if (table.tutorialMode) {
							DebugLog.log("TTTTTTTTTTTTTTTTTTTT:: CLICK");
							table.gameStarted = true;
							table.playTutorialCard(i);

							if (table.tutorialMode) {
								new Handler().postDelayed(new EmptyDelayRunnable(this), 2000);

							}

						} else {
							table.hideHukumCard(table.gameState.currentSeat, i);
						}
					}

				}
			}
		} catch (Exception e) {
		}

	}
}

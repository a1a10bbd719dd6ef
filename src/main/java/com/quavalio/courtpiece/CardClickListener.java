/*
 * Plays a card from the player's hand when its view is tapped, after checking the table flags and
 * the follow-suit rules. The loop matches the tapped view against each entry in cardViews by
 * identity. A card is played only while both canPlay and handOver are true. Any exception from the
 * loop is discarded.
 */
package com.quavalio.courtpiece;

import android.view.View;

import com.quavalio.core.GameState;

final class CardClickListener implements View.OnClickListener {
	private Playing playing;

	CardClickListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onClick(View view) {
		try {
			for (int index = 0; index < playing.cardViews.length; index++) {
				if ((view == playing.cardViews[index]) && (playing.canPlay)
						&& (playing.handOver)) {
					// In the tutorial, only cards containing fixedCardCodes[tutorialStep] can
					// be played.
					if (playing.isTutorial) {
						// This inner try sits inside the loop, so an exception here is printed and
						// the loop moves on to the next index.
						try {
							String card = (String) playing.gameState.handCards
									.get(index);
							if (card
									.contains(playing.fixedCardCodes[playing.tutorialStep])) {
								playing.playCard(index);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// When leadSuit equals "N", no suit check runs and the tapped card goes
						// straight to playCard.
						if (!playing.gameState.leadSuit.equals("N")) {
							if (playing.hasLeadSuitInHand()) {
								if (!((String) playing.gameState.handCards
										.get(index))
										.contains(playing.gameState.leadSuit)) {
									// The player holds the lead suit but this card does not
									// contain it, so the card is skipped.
									continue;
								}
							} else if (playing.forceTrump) {
								// This static flag is cleared before the trump check, so it is
								// cleared even when this card is then rejected.
								GameState.isOpenHukamRound = false;
								// Outside the first round, when hasTrumpInHand holds, only trump
								// cards are allowed.
								if ((!playing.firstRound)
										&& (playing.hasTrumpInHand())
										&& (!((String) playing.gameState.handCards
												.get(index))
												.contains(playing.gameState.trumpSuit))) {
									continue;
								}
							}
						}
						// This is reached when leadSuit is "N", when a lead-suit card is tapped,
						// or when the player lacks the lead suit and the trump rule does not apply
						// or is met.
						playing.playCard(index);
					}
				}
			}
		} catch (Exception e) {
		}
	}
}

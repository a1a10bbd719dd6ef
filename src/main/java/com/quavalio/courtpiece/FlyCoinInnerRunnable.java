/*
 * Starts a coin animation toward the given seat for each score slot whose shown number differs
 * from its new value, only while animations are on and the screen is not finishing. Seats hand1Id
 * to hand3Id compare against scoreTexts1, hand4Id to hand6Id against scoreTexts2, and any other
 * seat does nothing. The texts are only read here, so if they already hold the new values no slot
 * differs and no coin flies.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class FlyCoinInnerRunnable implements Runnable {

	private FlyCoinRunnable outer;

	FlyCoinInnerRunnable(FlyCoinRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		try {
			if (!outer.playing.isFinishing()) {
				if (outer.playing.animationsEnabled) {  
					for (int i = 0; i < outer.values.size(); i++) {
						int text;
						if (outer.seat == outer.playing.hand1Id
								|| outer.seat == outer.playing.hand2Id
								|| outer.seat == outer.playing.hand3Id) {
							// A non-numeric text, or more values than score texts, throws outside
							// the inner try, so the outer catch ends the loop for all remaining
							// slots.
							text = Integer.parseInt(outer.playing.scoreTexts1[i].getText().toString());
							// The cast unboxes the value so the test is numeric; e.g. text "2"
							// with value 3 makes seat hand4Id show flyingCoin and start
							// slideAnimA, and every further differing slot restarts that same
							// animation.
							if ((Integer) outer.values.get(i) != text) {
								try {
									if (outer.seat == outer.playing.hand1Id) {
										outer.playing.flyingCoin.setVisibility(View.VISIBLE);
										outer.playing.flyingCoin.startAnimation(outer.playing.slideAnimD);
									} else if (outer.seat == outer.playing.hand2Id) {
										outer.playing.flyingCoin.setVisibility(View.VISIBLE);
										outer.playing.flyingCoin.startAnimation(outer.playing.slideAnimE);
									} else if (outer.seat == outer.playing.hand3Id) {
										outer.playing.flyingCoin.setVisibility(View.VISIBLE);
										outer.playing.flyingCoin.startAnimation(outer.playing.slideAnimF);
									}                                	
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else if (outer.seat == outer.playing.hand4Id
								|| outer.seat == outer.playing.hand5Id
								|| outer.seat == outer.playing.hand6Id) {
							text = Integer.parseInt(outer.playing.scoreTexts2[i].getText().toString());
							if ((Integer) outer.values.get(i) != text) {
								try {
									if (outer.seat == outer.playing.hand4Id) {
										outer.playing.flyingCoin.setVisibility(View.VISIBLE);
										outer.playing.flyingCoin.startAnimation(outer.playing.slideAnimA);
									} else if (outer.seat == outer.playing.hand5Id) {
										outer.playing.flyingCoin.setVisibility(View.VISIBLE);
										outer.playing.flyingCoin.startAnimation(outer.playing.slideAnimB);
									} else if (outer.seat == outer.playing.hand6Id) {
										outer.playing.flyingCoin.setVisibility(View.VISIBLE);
										outer.playing.flyingCoin.startAnimation(outer.playing.slideAnimC);
									}                                	
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}                                     
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

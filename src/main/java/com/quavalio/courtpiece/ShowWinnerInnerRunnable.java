/*
 * Does nothing once the game screen is finishing; otherwise it lays out the hands, hides the
 * result view, and only then launches the next screen.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.view.View;

/**
 * Starts the Winner screen with both sides' hand and mindi counts, the boot, the winner and the game data.
 */
final class ShowWinnerInnerRunnable implements Runnable {

	private ShowWinnerOuterRunnable outer;

	ShowWinnerInnerRunnable(ShowWinnerOuterRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		try {
			if (!outer.playing.isFinishing()) {
				outer.playing.updateHandLayout(false, false);
				outer.playing.resultView.setVisibility(View.INVISIBLE);
				Intent mIntent = new Intent(outer.playing.getApplicationContext(), Winner.class);
				// Each extra is read from the game screen at launch time, not when this runnable
				// was created.
				mIntent.putExtra("MY_HAND", outer.playing.myHand);
				mIntent.putExtra("OPPO_HAND", outer.playing.oppoHand);
				mIntent.putExtra("MY_MINDI", outer.playing.myMindi);
				mIntent.putExtra("OPPO_MINDI", outer.playing.oppoMindi);
				mIntent.putExtra("BOOT_VALUE", outer.playing.betAmount);
				mIntent.putExtra("Player", 6);  
				mIntent.putExtra("WINNER", outer.playing.getWinner());
				mIntent.putExtra("DATA",outer.playing.gameData);   
				outer.playing.startActivity(mIntent);  
				// The transition override must directly follow startActivity to apply to this
				// launch.
				outer.playing.overridePendingTransition(R.anim.from_toptobottom, R.anim.none);   
				outer.playing.finishRound();
				// resultShown is set last, so if any earlier step throws it stays unchanged and
				// the exception is only printed.
				outer.playing.resultShown = true;
			}   
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Ends the match on the UI thread. It disables controls, hides the overlay and launches the Winner
 * activity with the hand counts, boot value, winner and other players, then cleans up and sets
 * winnerShown. All of this is skipped when the activity is finishing; exceptions are printed.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.support.logging.DebugLog;
import android.view.View;

import com.utils.PreferenceManager;

class ShowWinnerUiRunnable implements Runnable {
	private ShowWinnerRunnable parent;

	ShowWinnerUiRunnable(ShowWinnerRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		try {
			if (!parent.game.isFinishing()) {

				parent.game.enableControls(false, false);
				parent.game.overlayLayer.setVisibility(View.INVISIBLE);
				Intent i = new Intent(parent.game.getApplicationContext(),
						Winner.class);
				i.putExtra("MY_HAND", parent.game.myHathCount);
				i.putExtra("OPPO_HAND", parent.game.oppositeHathCount);
				i.putExtra("BOOT_VALUE", parent.game.bootValue);
				// A side reaching 13 hands sets isShowDoublePay. Only when the opponents reach 13
				// is the match saved as lost and the boot value taken from chips; 1000 chips with
				// a boot of 100 leaves 900.
				if (parent.game.myHathCount == 13
						|| parent.game.oppositeHathCount == 13) {
					if (parent.game.oppositeHathCount == 13) {
						parent.game.database.saveMatch(PreferenceManager.getId(),
								parent.game.bootValue, false);
						PreferenceManager
								.setChips(PreferenceManager.getChips()
										- parent.game.bootValue);
					}
					i.putExtra("isShowDoublePay", true);
				}
				DebugLog.log(">>>>>>> SEND TO GAME STATUS  user myhath = "
						+ parent.game.myHathCount + " oppohath = "
						+ parent.game.oppositeHathCount);
				i.putExtra("WINNER", parent.game.getWinner());
				i.putExtra("DATA", parent.game.otherPlayers);
				
				parent.game.startActivity(i);
				parent.game.overridePendingTransition(
						R.anim.from_righttoleft,
						R.anim.none);
				parent.game.cleanUp();
				parent.game.winnerShown = true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

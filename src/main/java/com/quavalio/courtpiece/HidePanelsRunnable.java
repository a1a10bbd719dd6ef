/*
 * Unless the activity is finishing, hides the bottom boot amount and three card views, shows the
 * boot-value panel and writes the total bet into it.
 */
package com.quavalio.courtpiece;

import android.view.View;

import com.utils.PreferenceManager;

class HidePanelsRunnable implements Runnable {
	private Playing game;

	HidePanelsRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			if (!game.isFinishing()) {
				game.bottomUserBootAmount.setVisibility(View.INVISIBLE);
				game.cardBackA.setVisibility(View.INVISIBLE);
				game.cardSlotTwo.setVisibility(View.INVISIBLE);
				game.cardSlotFour.setVisibility(View.INVISIBLE);
				game.displayStatusPanelForBootValue();
				game.bootValueFrame.setVisibility(View.VISIBLE);
				// The shift by 2 multiplies by four, so a boot of 25 gives 100, formatted and
				// followed by a Bet line.
				game.bootValueText.setText(" "
						+ PreferenceManager.formatNumber(""
								+ (game.bootValue << 2) + "")
						+ "\nBet");
			}
		} catch (Exception e) {
		}
	}
}

/*
 * Unless the activity is finishing, shows the overlay layer and placeholder image, raises the
 * overlay above its siblings and redraws the board, then hides the bottom card frame and the board
 * frame; exceptions are printed.
 */
package com.quavalio.courtpiece;

import android.view.View;

class ShowControlsRunnable implements Runnable {
	private Playing game;

	ShowControlsRunnable(Playing game) {
		this.game = game;
	}

	public void run() {
		try {
			if (!game.isFinishing()) {
				game.overlayLayer.setVisibility(View.VISIBLE);
				game.placeholderImage.setVisibility(View.VISIBLE);
				game.overlayLayer.bringToFront();
				game.boardLayout.invalidate();
				game.bottomCardFrame.setVisibility(View.GONE);
				game.boardFrame.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

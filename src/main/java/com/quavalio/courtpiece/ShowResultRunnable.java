/*
 * Brings the result view to the front and redraws the root, hiding the score panel and its
 * background; skipped once the screen is finishing, and exceptions are printed.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class ShowResultRunnable implements Runnable {

	private Playing2 playing;

	ShowResultRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		try {                  
			if (!playing.isFinishing()) {
				playing.resultView.setVisibility(View.VISIBLE);
				playing.resultView.bringToFront();
				playing.rootView.invalidate();     
				playing.scorePanel.setVisibility(View.GONE);
				playing.scoreBg.setVisibility(View.GONE);
			}   
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

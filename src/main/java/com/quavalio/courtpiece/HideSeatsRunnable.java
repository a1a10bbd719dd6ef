package com.quavalio.courtpiece;

import android.view.View;

/**
 * Hides all six seats without freeing their layout space, resets the table, then shows the trump
 * view again.
 */
final class HideSeatsRunnable implements Runnable {

	private Playing2 playing;

	HideSeatsRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.seatView1.setVisibility(View.INVISIBLE);
		playing.seatView2.setVisibility(View.INVISIBLE);
		playing.seatView3.setVisibility(View.INVISIBLE);
		playing.seatView4.setVisibility(View.INVISIBLE);
		playing.seatView5.setVisibility(View.INVISIBLE);
		playing.seatView6.setVisibility(View.INVISIBLE);  
		playing.resetTable();
		playing.trumpView.setVisibility(View.VISIBLE);  
	}
}

package com.quavalio.courtpiece;

import android.view.View;

/**
 * Hides all six boots without freeing their layout space, resets the table, then shows the trump
 * view again.
 */
final class HideBootsRunnable implements Runnable {

	private Playing2 playing;

	HideBootsRunnable(Playing2 playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		// INVISIBLE rather than GONE keeps the table layout's size while the boots are hidden.
		playing.bootView1.setVisibility(View.INVISIBLE);
		playing.bootView2.setVisibility(View.INVISIBLE);
		playing.bootView3.setVisibility(View.INVISIBLE);
		playing.bootView4.setVisibility(View.INVISIBLE);
		playing.bootView5.setVisibility(View.INVISIBLE);
		playing.bootView6.setVisibility(View.INVISIBLE);  
		playing.resetTable();
		// The trump view comes back only after resetTable has run.
		playing.trumpView.setVisibility(View.VISIBLE);  
	}
}

package com.quavalio.courtpiece;

/**
 * Animates the stored bet starting from 0; failures are swallowed.
 */
final class AnimateBetRunnable implements Runnable {

	private Playing2 playing;

	AnimateBetRunnable(Playing2 playing) {
		this.playing = playing;
	}

    @Override
	public final void run() {
    	try {
    		playing.animateBet(playing.gameState.currentSeat, 0);
		} catch (Exception e) {
			// nothing
		}
	}
}

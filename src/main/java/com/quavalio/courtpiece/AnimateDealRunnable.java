package com.quavalio.courtpiece;

/**
 * Sends the deal card round the table from the current seat, starting at step 0; failures are swallowed.
 */
final class AnimateDealRunnable implements Runnable {

	private Playing2 playing;

	AnimateDealRunnable(Playing2 playing) {
		this.playing = playing;
	}

    @Override
	public final void run() {
    	try {
    		// Starts at step 0 from the seat current when the task runs, not when it was posted.
    		playing.animateDeal(playing.gameState.currentSeat, 0);
		} catch (Exception e) {
			// nothing
		}
	}
}

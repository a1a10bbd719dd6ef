package com.quavalio.courtpiece;

/**
 * Applies the stored bet again with the same call as ApplyBetRunnable; failures are swallowed.
 */
final class ApplyBetRetryRunnable implements Runnable {

	private Playing2 playing;

	ApplyBetRetryRunnable(Playing2 playing) {
		this.playing = playing;
	}

    @Override
	public final void run() {
    	try {    		
    		playing.applyBet(playing.gameState.currentSeat);
		} catch (Exception e) {
			// nothing
		}
	}
}

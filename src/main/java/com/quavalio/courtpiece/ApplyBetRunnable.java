package com.quavalio.courtpiece;

/**
 * Applies the bet stored in state; failures are swallowed, so nothing retries here.
 */
final class ApplyBetRunnable implements Runnable {

	private Playing2 playing;

	ApplyBetRunnable(Playing2 playing) {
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

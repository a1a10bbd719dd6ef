package com.quavalio.courtpiece;

/**
 * Gives the current computer seat its turn again with the same call as ComputerTurnRunnable; failures
 * are swallowed.
 */
final class ComputerTurnRetryRunnable implements Runnable {

	private Playing2 playing;

	ComputerTurnRetryRunnable(Playing2 playing) {
		this.playing = playing;
	}

    @Override
	public final void run() {
    	try {    		
    		// currentSeat is read when the task runs, so a seat change after posting is picked up.
    		playing.computerTurn(playing.gameState.currentSeat);
		} catch (Exception e) {
			// nothing
		}
	}
}

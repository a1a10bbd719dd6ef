package com.quavalio.courtpiece;

/**
 * Gives the current seat, a computer seat, its turn; failures are swallowed, so nothing retries here.
 */
final class ComputerTurnRunnable implements Runnable {

	private Playing2 playing;

	ComputerTurnRunnable(Playing2 playing) {
		this.playing = playing;
	}

    @Override
	public final void run() {
    	try {        		
			// The seat is read at run time; any exception, even from a null game state, stops
			// here.
			playing.computerTurn(playing.gameState.currentSeat);
		} catch (Exception e) { 
			// nothing
		}
	}
}

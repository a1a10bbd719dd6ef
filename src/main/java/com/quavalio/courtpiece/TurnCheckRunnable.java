/*
 * Decides what follows a play by the given seat. If isLastTurn holds, it clears highlights, finds
 * the winner, announces the winner unless the activity is finishing, and makes that seat the next
 * turnSeat with winnerDeclared set. Otherwise, unless the activity is finishing, it passes the
 * turn in the fixed order mySeat, rightSeat, partnerSeat, leftSeat and back to mySeat. Any
 * exception is discarded.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class TurnCheckRunnable implements Runnable {
	private Playing playing;
	private int seat;

	TurnCheckRunnable(Playing playing, int seat) {
		this.playing = playing;
		this.seat = seat;
	}

	@Override
	public final void run() {
		try {
			DebugLog.log(">>>>>>  in handler checking is last turn....= isLastTurn() = "
					+ playing.isLastTurn());
			if (playing.isLastTurn()) {
				playing.resetHighlight(0);
				int winner = playing.getWinnerSeat();
				DebugLog.log(">>>>>> WINNER USER :: " + winner);
				if (!playing.isFinishing()) {
					playing.announceWinner(winner);
				}
				// turnSeat and winnerDeclared are updated even when the activity is finishing and
				// the announcement was skipped.
				playing.gameState.turnSeat = winner;
				playing.gameState.winnerDeclared = true;
				return;
			} else if (playing.isFinishing()) {
				return;
			} else {
				// pass the turn on to the next seat
				if (seat == playing.mySeat) {
					// A seat that matches none of the four sends no turn.
					playing.sendPlayingTurn(playing.rightSeat);
					return;
				} else if (seat == playing.rightSeat) {
					playing.sendPlayingTurn(playing.partnerSeat);
					return;
				} else if (seat == playing.partnerSeat) {
					playing.sendPlayingTurn(playing.leftSeat);
					return;
				} else if (seat == playing.leftSeat) {
					playing.sendPlayingTurn(playing.mySeat);
					return;
				}
			}
		} catch (Exception e) {
		}
	}
}

/*
 * The UI-thread step created by PlayerTurnPoster. It logs gameState.turnSeat and sends the playing
 * turn for that seat. The seat is read when this runs, not when the poster was created, so later
 * changes to turnSeat are picked up.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class PlayerTurnRunnable implements Runnable {
	private PlayerTurnPoster poster;

	PlayerTurnRunnable(PlayerTurnPoster poster) {
		this.poster = poster;
	}

	@Override
	public final void run() {
		try {
			// Skips sending the turn once the activity is finishing. Any exception is printed.
			if (!poster.playing.isFinishing()) {
				DebugLog.log(">>>>>>.  player turn after winner declared = "
						+ poster.playing.gameState.turnSeat
						+ "------------------------------------------------------------------------------------>>>>>.....");
				poster.playing
						.sendPlayingTurn(poster.playing.gameState.turnSeat);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Keeps the seat fixed at construction. run logs the seat, then passes it to the activity's
 * sendTransferCard on whatever thread runs this runnable.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

/**
 * Sends the card transfer for the seat. Exceptions are printed.
 */
final class SendTransferCardRunnable implements Runnable {
	private Playing playing;
	private int seat;

	SendTransferCardRunnable(Playing playing, int seat) {
		this.playing = playing;
		this.seat = seat;
	}

	@Override
	public final void run() {
		try {
			DebugLog.log(">>>>>>...> SendTransferCard(seat) =" + seat);
			playing.sendTransferCard(seat);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

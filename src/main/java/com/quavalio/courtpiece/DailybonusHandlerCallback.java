/*
 * Handler callback that handles no message itself; returning false lets the Handler's own
 * handleMessage run.
 */
package com.quavalio.courtpiece;

import android.os.Handler;
import android.os.Message;

class DailybonusHandlerCallback implements Handler.Callback {
	private Dailybonus game;

	DailybonusHandlerCallback(Dailybonus game) {
		this.game = game;
	}

	public boolean handleMessage(Message msg) {
		return false;
	}
};

/*
 * Handles no message itself: returning false lets the Handler fall through to its own
 * handleMessage.
 */
package com.quavalio.courtpiece;

import android.os.Handler;
import android.os.Message;

final class ProfileHandlerCallback implements Handler.Callback {

	private Profile profile;

	ProfileHandlerCallback(Profile profile) {
		this.profile = profile;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		return false;
	}

}

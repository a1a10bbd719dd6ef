package com.quavalio.courtpiece;

import android.os.Handler;
import android.os.Message;

/**
 * Message 2009 closes the store and then disposes the billing helper; the message is never
 * marked handled.
 */
final class StoreHandlerCallback implements Handler.Callback {

	private Store store;

	StoreHandlerCallback(Store activity) {
		this.store = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 2009) {
			// Skipped if the store is already finishing, so a repeated message does nothing.
			if (!store.isFinishing()) {
				store.finish();
				store.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				store.billingHelper.dispose();
			}
		}
		return false;
	}
}

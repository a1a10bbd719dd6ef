/*
 * Reports the end of a purchase consumption: success is only logged, and any other result shows an
 * error dialog on the Store screen.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class StoreConsumeFinishedListener implements com.billing.util.InventoryListener {

	private Store store;
	
	StoreConsumeFinishedListener(Store activity) {
		this.store = activity;
	}

	// Called when consumption is complete
	@Override
	public final void onConsumeFinished(com.iab.util.BillingResult result) {
		// The null check guards only the log line; the isSuccess call below still needs a non-null
		// result.
		if (result != null)
			DebugLog.log("YYYYYYYYY mConsumeFinishedListener " + result);
		if (result.isSuccess()) {
			System.out.println("consume success");
			DebugLog.log("YYYYYYYYY mConsumeFinishedListener 111");
		} else {
			store.showErrorDialog("Error while consuming: " + result);
			DebugLog.log( "YYYYYYYYY mConsumeFinishedListener ERROR");
		}
	}
}

/*
 * After a purchase flow, a failed result shows the purchase failure message; otherwise every
 * skuIds entry equal to the purchase's SKU, ignoring case, is passed to store.onPurchaseSuccess
 * with its index and then consumed asynchronously unless it is skuIds[4].
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class StorePurchaseFinishedListener implements com.billing.util.PurchaseFinishedListener {

	private Store store;

	StorePurchaseFinishedListener(Store activity) {
		this.store = activity;
	}

	@Override
	public final void onPurchaseFinished(com.iab.util.BillingResult result, com.billing.util.Purchase purchase) {
		DebugLog.log("YYYYYYYYY:: " + result);
		if (result.isFailure()) {
			store.showPurchaseFailure("Error purchasing: " + result);
			return;
		} else {
			DebugLog.log("YYYYYYYYY 11111111");
			for (int i = 0; i < store.skuIds.length; i++) {
				String sku = store.skuIds[i];

				if (purchase.getSku().toString().equalsIgnoreCase(sku)) {
					DebugLog.log("YYYYYYYYY 22222222222 ");
					// The index tells onPurchaseSuccess which pack was bought; a match at
					// skuIds[2] passes 2.
					store.onPurchaseSuccess("h", "v", purchase, i);
					if (!sku.equals(store.skuIds[4])) {
						store.billingHelper.consumeAsync(purchase, store.inventoryListener);
					}
				}
			}
		}
	}
}

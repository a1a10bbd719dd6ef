package com.quavalio.courtpiece;

/**
 * Handles a finished purchase: records it for every matching SKU and consumes it unless it is the
 * fifth SKU.
 */
final class StorePurchaseFinishedListener implements com.d.a.m {

	private Store store;

	StorePurchaseFinishedListener(Store activity) {
		this.store = activity;
	}

	@Override
	public final void a(com.d.a.p result, com.d.a.r purchase) {
		android.support.a.a_2.b("YYYYYYYYY:: " + result);
		// A null result throws here; a failed result shows the purchase-failure message.
		if (result.b()) {
			store.showPurchaseFailure("Error purchasing: " + result);
			return;
		} else {
			android.support.a.a_2.b("YYYYYYYYY 11111111");
			for (int i = 0; i < store.skuIds.length; i++) {
				String sku = store.skuIds[i];

				// Matching ignores case; a null purchase throws.
				if (purchase.a().toString().equalsIgnoreCase(sku)) {
					android.support.a.a_2.b("YYYYYYYYY 22222222222 ");
					store.storePurchaseCallFlurry("h", "v", purchase, i);
					if (!sku.equals(store.skuIds[4])) {
						store.billingHelper.a(purchase, store.inventoryListener);
					}
				}
			}
		}
	}
}

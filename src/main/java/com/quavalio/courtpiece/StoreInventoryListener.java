/*
 * Handles the inventory result for the Store screen. A failed result shows an error dialog;
 * otherwise the listener scans store.skuIds in order and, at the first SKU with an owned purchase,
 * starts an asynchronous consume reported to store.inventoryListener and stops scanning.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.util.Log;

final class StoreInventoryListener implements com.iab.util.QueryInventoryFinishedListener {

	private Store store;

	StoreInventoryListener(Store activity) {
		this.store = activity;
	}

	@Override
	public final void onQueryInventoryFinished(com.iab.util.BillingResult result, com.iab.util.Inventory inventory) {

		if (result != null && result.isFailure()) {

			store.showErrorDialog("Failed to query inventory: " + result);
			return;
		} else {

			DebugLog.log(store.billingHelper == null ? ">>> wwww mHalper is null" : ">>>> wwww mHalper is not null");
			DebugLog.log(inventory == null ? (">>>>>>??????????==INVENTORY::::is null ::" + inventory) : (">>>>>>??????????==INVENTORY: is not null:::" + inventory));
			try {
				for (int i = 0; i < store.skuIds.length; i++) {

					String sku = store.skuIds[i];
					DebugLog.log(">>>>>>  sku = " + sku);
					// A null inventory throws here and ends up in the catch, which only logs.
					if (inventory.hasPurchase(sku)) {
						Log.d("TAG", ">>>>>>>>>>>>     We have gas. Consuming it.");
						DebugLog.log(">>>>>>  sku in if condition = " + sku);
						// The fifth SKU is not consumed.
						if (!sku.equals(store.skuIds[4])) {
							store.billingHelper.consumeAsync(inventory.getPurchase(sku), store.inventoryListener);
						}

						// Returning here means at most one purchase is handled per query: with
						// skuIds[1] and skuIds[2] both owned, only skuIds[1] is consumed now.
						return;
					}
				}
			} catch (Exception e) {
				DebugLog.log(">>>>>> exception  @ mGotInventoryListener ::" + e.toString());
				DebugLog.log(">>>>>>??????????==INVENTORY RESULT::::is null ::" + result);
			}
		}

	}

}

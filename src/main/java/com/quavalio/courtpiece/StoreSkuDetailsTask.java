/*
 * Loads prices for the Store's packs. It asks store.billingService for details of the SKUs in the
 * params Bundle, keeps the reply in store.extras, and on RESPONSE_CODE 0 parses each DETAILS_LIST
 * entry as JSON, copying its price into store.priceLabels at the index of the skuIds entry whose
 * id matches productId ignoring case. It then installs a new StoreItemAdapter on store_list.
 */
package com.quavalio.courtpiece;

import android.os.Bundle;
import android.support.logging.DebugLog;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

final class StoreSkuDetailsTask implements Runnable {

	private Store store;
	private Bundle params;

	StoreSkuDetailsTask(Store activity, Bundle parameters) {
		this.store = activity;
		this.params = parameters;
	}

	@Override
	public final void run() {
		DebugLog.log("WWWWWWWWWWWWWWWWWW:: getSkuDetails111111111111111111 ");
		try {
			store.extras = store.billingService.getSkuDetails(3, store.getPackageName(), "inapp", this.params);
			int response = store.extras.getInt("RESPONSE_CODE");
			DebugLog.log("WWWWWWWWWWWWWWWWWW:: getSkuDetails2222222222222222222222:: " + response);
			if (response == 0) {
				ArrayList<String> responseList = store.extras.getStringArrayList("DETAILS_LIST");
				DebugLog.log("WWWWWWWWWWWWWWWWWW:: getSkuDetails3333333333333333333333");
				for (int i = 0; i < responseList.size(); i++) {
					JSONObject object = new JSONObject(responseList.get(i).toString());
					System.out.println("SKU DETAIL:::" + object.toString());
					String price = object.getString("price");
					String sku = object.getString("productId");
					for (int j = 0; j < store.skuIds.length; j++) {
						if (sku.equalsIgnoreCase(store.skuIds[j])) {
							// priceLabels runs parallel to skuIds: a reply whose productId matches
							// skuIds[3] fills priceLabels[3], and a reply matching no id fills
							// nothing.
							store.priceLabels[j] = price;
							break;
						}
					}
				}
				DebugLog.log("WWWWWWWWWWWWWWWWWW:: getSkuDetails4444444444444444444444");
				// The store's list shows the packs with the prices just stored.
				ListView list = (ListView) store.findViewById(R.id.store_list);
				list.setAdapter(new StoreItemAdapter(store));
				System.out.println("SKU onServiceConnected22222");
			}

		} catch (Exception e) {
			// Any exception, such as bad JSON or a missing price field, is only printed, and the
			// list keeps its earlier adapter.
			e.printStackTrace();
		}

	}

}

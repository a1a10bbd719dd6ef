/*
 * Connects the Store screen to the billing service: the bound interface goes into
 * store.billingService, all skuIds are lowercased into an ITEM_ID_LIST Bundle and handed to
 * store.showSkuDetails, and disconnection clears billingService.
 */
package com.quavalio.courtpiece;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

final class StoreServiceConnection implements ServiceConnection {

	private Store store;
	StoreServiceConnection(Store activity){
		this.store = activity;
		
	}
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		store.billingService = com.inapp.billing.service.AdsHelper.asInterface(service);
		System.out.println("SKU onServiceConnected");
		ArrayList<String> skuList = new ArrayList<String>();
		for (int i = 0; i < store.skuIds.length; i++) {
			skuList.add(store.skuIds[i].toLowerCase());
		}
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		// showSkuDetails receives lowercased ids; the details task matches replies back to skuIds
		// ignoring case, so the casing difference does not matter.
		store.showSkuDetails(querySkus);
		System.out.println("SKU onServiceConnected1111");

	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		System.out.println("SKU onServiceDisconnected");
		store.billingService = null;

	}
}

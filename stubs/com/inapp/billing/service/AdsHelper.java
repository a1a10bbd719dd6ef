// Stand-in for the Play billing service interface (IInAppBillingService) bound with action
// "com.android.vending.billing.InAppBillingService.BIND". SKU details carry no price unless a test
// puts one in TEST_PRICES.
package com.inapp.billing.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdsHelper {
	/** SKU -> price text set by a test; empty otherwise. */
	public static final Map<String, String> TEST_PRICES = new HashMap<>();

	/** Whatever the binder, the stand-in answers in process. */
	public static AdsHelper asInterface(IBinder binder) {
		// A null binder still gives an instance here; the AIDL asInterface returns null.
		return new AdsHelper();
	}

	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
		ArrayList<String> details = new ArrayList<>();
		ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
		if (skus != null) {
			for (String sku : skus) {
				if (TEST_PRICES.containsKey(sku)) {
					try {
						details.add(new JSONObject().put("productId", sku).put("type", type)
								.put("price", TEST_PRICES.get(sku)).toString());
					} catch (JSONException e) {
						throw new RemoteException(e.toString());
					}
				}
			}
		}
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("DETAILS_LIST", details);
		return result;
	}
}

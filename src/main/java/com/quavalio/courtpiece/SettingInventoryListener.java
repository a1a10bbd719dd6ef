/*
 * Handles the result of an inventory query for the Setting screen. A failed result shows an error
 * dialog; otherwise the listener walks setting.inAppSkus and, at the first SKU the inventory holds
 * a purchase for, sets removeAdPurchased on the activity and in PreferenceManager.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import com.utils.PreferenceManager;

final class SettingInventoryListener implements com.iab.util.QueryInventoryFinishedListener {

	private Setting setting;

	SettingInventoryListener(Setting activity) {
		this.setting = activity;
	}

	@Override
	public final void onQueryInventoryFinished(com.iab.util.BillingResult result, com.iab.util.Inventory inventory) {

		// A null result is not treated as a failure and falls through to the inventory check.
		if (result != null && result.isFailure()) {
			setting.showErrorDialog("Failed to query inventory: " + result);
			return;
		} else {

			DebugLog.log(setting.iabHelper == null ? ">>> wwww mHalper is null" : ">>>> wwww mHalper is not null");
			DebugLog.log(inventory == null ? (">>>>>>??????????==INVENTORY::::is null ::" + inventory) : (">>>>>>??????????==INVENTORY: is not null:::" + inventory));
			// A null inventory throws inside the loop and ends up in the catch below, which only
			// logs.
			try {
				for (int i = 0; i < setting.inAppSkus.length; i++) {
					if (inventory.hasPurchase(setting.inAppSkus[i])) {
						DebugLog.log("=======>>>>>>>>We have gas. Consuming it.");
						setting.removeAdPurchased = true;
						PreferenceManager.setRemoveAdPurchased(true);
						break;
					}else{
						DebugLog.log("=======>>>>>>>>    before purchse not done .");
					}
				}
			} catch (Exception e) {
				DebugLog.log(">>>>>> exception  @ mGotInventoryListener ::" + e.toString());
				DebugLog.log(">>>>>>??????????==INVENTORY RESULT::::is null ::" + result);
			}
		}
	}

}

/*
 * Fetches SKU details from setting.adsHelper for the parameters Bundle and stores the reply Bundle
 * in setting.extras. When RESPONSE_CODE is 0 it parses each DETAILS_LIST entry as JSON, reads
 * price and productId, and looks for the matching entry in inAppSkus ignoring case.
 */
package com.quavalio.courtpiece;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class SettingSkuDetailsTask  implements Runnable{
	private Setting setting;
	private Bundle params;
	
	SettingSkuDetailsTask(Setting activity, Bundle parameters){
		this.setting = activity;
		this.params =parameters;
	}

	@Override
	public final void run() {
		try {
			setting.extras = setting.adsHelper.getSkuDetails(3, setting.getPackageName(), "inapp", this.params);
			int response = setting.extras.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList = setting.extras.getStringArrayList("DETAILS_LIST");

				for (int i = 0; i < responseList.size(); i++) {
					JSONObject object = new JSONObject(responseList.get(i).toString());
					String price = object.getString("price");
					String sku = object.getString("productId");

					for (int j = 0; j < setting.inAppSkus.length; j++) {
						if (sku.equalsIgnoreCase(setting.inAppSkus[j])) {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as adsHelper being null or malformed JSON, is only printed.
			e.printStackTrace();
		}
		
	}

}

/*
 * Binds the Setting screen to the billing service: on connect it stores the AdsHelper interface in
 * setting.adsHelper, builds a Bundle of the lowercased inAppSkus under ITEM_ID_LIST and passes it
 * to Setting.postBundleToUi; on disconnect it clears adsHelper.
 */
package com.quavalio.courtpiece;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

final class SettingServiceConnection implements ServiceConnection {

	private Setting setting;
	SettingServiceConnection(Setting context){
		this.setting = context;
		
	}
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		setting.adsHelper = com.inapp.billing.service.AdsHelper.asInterface(service);
		System.out.println(">>>>>>>>>>>SKU onServiceConnected");
		ArrayList<String> skuList = new ArrayList<String>();
		for (int i = 0; i < setting.inAppSkus.length; i++) {
			// SKUs are sent lowercased; the details task later matches replies back to inAppSkus
			// ignoring case.
			skuList.add(setting.inAppSkus[i].toLowerCase());
		}
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Setting.postBundleToUi(setting, querySkus);
		System.out.println(">>>>>>>>>>>>     SKU onServiceConnected1111");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		System.out.println(">>>>>>SKU onServiceDisconnected");
		setting.adsHelper = null;		
	}
}

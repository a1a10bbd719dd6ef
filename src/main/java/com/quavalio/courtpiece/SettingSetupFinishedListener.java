/*
 * After billing setup for Setting, a failed result shows an error dialog and stops; a successful
 * one starts an asynchronous inventory query delivered to setting.purchaseListener.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;

final class SettingSetupFinishedListener implements com.iab.util.SetupFinishedListener {

	private Setting setting;

	SettingSetupFinishedListener(Setting activity) {
		this.setting = activity;
	}

	@Override
	public final void onSetupFinished(com.iab.util.BillingResult result) {
		if (!result.isSuccess()) {
			DebugLog.log(">>>>>>>> initInApp ....result not success...");
			setting.showErrorDialog("Problem setting up in-app billing: " + result);
			return;
		} else {
			try {
				setting.iabHelper.queryInventoryAsync(setting.purchaseListener);
			}catch(Exception e){
				// A setup that succeeded but whose query throws is also shown as a setup error
				// dialog.
				DebugLog.log(">>>>>>>> initInApp ....catch.." + e.toString());
				setting.showErrorDialog("Problem setting up In-App Billing =" + e.toString());
			}
		}

	}

}

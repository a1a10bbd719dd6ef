package com.quavalio.courtpiece;

/**
 * After billing setup succeeds, registers the purchase listener with the helper.
 */
final class SettingSetupFinishedListener implements com.d.a.n {

	private Setting setting;

	SettingSetupFinishedListener(Setting activity) {
		this.setting = activity;
	}

	@Override
	public final void a(com.d.a.p result) {
		if (!result.a()) {
			android.support.a.a_2.b(">>>>>>>> initInApp ....result not success...");
			setting.showErrorDialog("Problem setting up in-app billing: " + result);
			return;
		} else {
			try {
				// A failure here is caught and shown to the user as a setup error.
				setting.iabHelper.a(setting.purchaseListener);
			}catch(Exception e){
				android.support.a.a_2.b(">>>>>>>> initInApp ....catch.." + e.toString());
				setting.showErrorDialog("Problem setting up In-App Billing =" + e.toString());
			}
		}

	}

}

/*
 * When Store billing setup ends the loader dialog is closed; a failed setup shows an error, and a
 * successful one starts an inventory query handled by store.consumeListener.
 */
package com.quavalio.courtpiece;

final class StoreSetupFinishedListener implements com.iab.util.SetupFinishedListener {

	private Store store;
	StoreSetupFinishedListener(Store activity){
		this.store = activity;
	}
	
	@Override
	public final void onSetupFinished(com.iab.util.BillingResult result) {
		if (!result.isSuccess()) {
			store.showErrorDialog("Problem setting up in-app billing: " + result);
			store.loaderDialog.dismiss();
		}else {			
			try {
				store.loaderDialog.dismiss();
				store.billingHelper.queryInventoryAsync(store.consumeListener);
			} catch (Exception e) {
				store.showErrorDialog("Problem setting up In-App Billing");
			}
			
		}
		
	}

}

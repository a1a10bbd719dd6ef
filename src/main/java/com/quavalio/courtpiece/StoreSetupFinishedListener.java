package com.quavalio.courtpiece;

/**
 * The startup helper is stopped on both outcomes before anything else happens.
 */
final class StoreSetupFinishedListener implements com.d.a.n {

	private Store store;
	StoreSetupFinishedListener(Store activity){
		this.store = activity;
	}
	
	@Override
	public final void a(com.d.a.p result) {
		if (!result.a()) {
			store.showErrorDialog("Problem setting up in-app billing: " + result);
			store.startupHelper.stop();
		}else {			
			try {
				store.startupHelper.stop();
				// Queries inventory with the consume listener; any exception shows a generic setup
				// error.
				store.billingHelper.a(store.consumeListener);
			} catch (Exception e) {
				store.showErrorDialog("Problem setting up In-App Billing");
			}
			
		}
		
	}

}

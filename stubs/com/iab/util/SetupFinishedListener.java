// Stand-in for the in-app billing helper's "setup finished" callback.
package com.iab.util;

public interface SetupFinishedListener {
	void onSetupFinished(BillingResult result);
}

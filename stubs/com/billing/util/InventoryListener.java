// Stand-in for the in-app billing helper's "consume finished" callback (the code names it InventoryListener).
package com.billing.util;

import com.iab.util.BillingResult;

public interface InventoryListener {
	void onConsumeFinished(BillingResult result);
}

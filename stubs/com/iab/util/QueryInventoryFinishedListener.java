// Stand-in for the in-app billing helper's "inventory query finished" callback.
package com.iab.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}

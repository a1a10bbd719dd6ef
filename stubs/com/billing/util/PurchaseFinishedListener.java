// Stand-in for the in-app billing helper's "purchase finished" callback.
package com.billing.util;

import com.iab.util.BillingResult;

public interface PurchaseFinishedListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}

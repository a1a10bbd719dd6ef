// Stand-in for the in-app billing helper (IabHelper of the Play billing v3 sample). No Play Store is
// reached: setup succeeds, the inventory holds no purchase and every purchase flow ends unpaid.
// Only a test's own call may add a purchase, through TEST_PURCHASES.
package com.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iab.util.BillingResult;
import com.iab.util.Inventory;
import com.iab.util.QueryInventoryFinishedListener;
import com.iab.util.SetupFinishedListener;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
	/** SKUs a test has bought; empty unless a test adds to it. */
	public static final Set<String> TEST_PURCHASES = new HashSet<>();

	private boolean debugLogging;

	/**
	 * Both arguments are ignored; IabHelper keeps the key to verify purchase signatures.
	 */
	public BillingHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(SetupFinishedListener listener) {
		log("startSetup");
		listener.onSetupFinished(new BillingResult(0, "Setup successful."));
	}

	/**
	 * The listener runs before this returns, unlike IabHelper, which queries on another thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		log("queryInventoryAsync: " + TEST_PURCHASES);
		listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful."),
				new Inventory(new HashSet<>(TEST_PURCHASES)));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {
		log("launchPurchaseFlow: " + sku);
		if (TEST_PURCHASES.contains(sku)) {
			listener.onPurchaseFinished(new BillingResult(0, "Success"), new Purchase(sku));
		} else {
			listener.onPurchaseFinished(new BillingResult(-1005, "User canceled."), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Purchase flows end at once, so no result is ever waiting for this helper.
		return false;
	}

	public void consumeAsync(Purchase purchase, InventoryListener listener) {
		log("consumeAsync: " + purchase);
		TEST_PURCHASES.remove(purchase.getSku());
		listener.onConsumeFinished(new BillingResult(0, "Successful consume of sku " + purchase.getSku()));
	}

	public void dispose() {
		log("dispose");
	}

	private void log(String message) {
		if (debugLogging) {
			Log.d("BillingHelper", message);
		}
	}
}

package com.quavalio.courtpiece;

import com.billing.util.Purchase;
import com.billing.util.PurchaseFinishedListener;
import com.iab.util.BillingResult;
import com.utils.PreferenceManager;

/**
 * Reports a failed purchase through the error dialog, and sets the purchase flag when one of the
 * dashboard's product ids was bought.
 */
final class PurchaseFinishedHandler implements PurchaseFinishedListener {

    private Dashboard dashboard;

    PurchaseFinishedHandler(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onPurchaseFinished(final BillingResult result, final Purchase purchase) {
        // On failure the purchase argument is never read.
        if (result.isFailure()) {
            dashboard.showError("Error purchasing: " + result);
            return;
        }
        // Ids are compared ignoring case. If no id matches, nothing is stored and no error is
        // shown.
        for (final String strItemId : dashboard.productIds) {
            if (purchase.getSku().equalsIgnoreCase(strItemId)) {
                // The flag is set at the first match, and the remaining ids are not checked.
                PreferenceManager.setHasPurchase(true);
                return;
            }
        }
    }
}

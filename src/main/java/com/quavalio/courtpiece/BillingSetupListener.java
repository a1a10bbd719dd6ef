/*
 * Reacts to the end of in-app billing setup. A failed result shows the result text through the
 * dashboard's error display and stops. A successful one starts an asynchronous inventory query
 * whose answer goes to the dashboard's billing listener.
 */
package com.quavalio.courtpiece;

import com.iab.util.BillingResult;
import com.iab.util.SetupFinishedListener;

final class BillingSetupListener implements SetupFinishedListener {

    private Dashboard dashboard;

    BillingSetupListener(final Dashboard owner) {
        this.dashboard = owner;
    }

    @Override
    public final void onSetupFinished(final BillingResult result) {
        if (!result.isSuccess()) {
            dashboard.showError("Problem setting up in-app billing: "
                    + result);
            return;
        }
        try {
            // Any exception thrown while starting the query is caught and shown as a generic setup
            // error, so it never reaches the billing library.
            dashboard.billingHelper.queryInventoryAsync(dashboard.billingListener);
        } catch (Exception exp) {
            dashboard.showError("Problem setting up In-App Billing");
        }
    }
}

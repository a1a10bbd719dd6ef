/*
 * Handles the result of an inventory query. A failing result shows an error and stops. Otherwise
 * the dashboard's product ids are checked in order, and the first owned one sets the stored
 * has-purchase flag and ends the search.
 */
package com.quavalio.courtpiece;

import com.iab.util.BillingResult;
import com.iab.util.Inventory;
import com.iab.util.QueryInventoryFinishedListener;
import com.utils.PreferenceManager;

final class InventoryQueryListener implements QueryInventoryFinishedListener {

    private Dashboard dashboard;

    InventoryQueryListener(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final void onQueryInventoryFinished(final BillingResult result, final Inventory inventory) {
        // A null result does not count as a failure, so it falls through to the inventory check.
        if ((result != null) && result.isFailure()) {
            dashboard.showError("Failed to query inventory: " + result);
            return;
        }
        // Any exception in the loop is swallowed, so the stored flag simply stays as it was.
        try {
            for (final String strItemId : dashboard.productIds) {
                assert inventory != null;
                if (inventory.hasPurchase(strItemId)) {
                    PreferenceManager.setHasPurchase(true);
                    return;
                }
            }
        } catch (Exception exp) {
        }
    }
}

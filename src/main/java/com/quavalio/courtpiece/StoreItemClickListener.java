/*
 * Click handler for one store row. It plays a sound and records the row's chip amount as the
 * store's selected chips. When the network is available, row 4 with an existing purchase marks
 * remove-ads as bought, and any other case starts the billing purchase flow for the row's SKU.
 * Offline, it only shows an alert.
 */
package com.quavalio.courtpiece;

import android.support.logging.DebugLog;
import android.view.View;

import com.utils.PreferenceManager;

final class StoreItemClickListener implements View.OnClickListener {

    private StoreItemAdapter adapter;
    private int              position;

    StoreItemClickListener(final StoreItemAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        adapter.store.soundManager.playButtonClick();

        final String itemId = adapter.store.skuIds[position];
        // selectedChips is set before any check, so it changes even when offline or when no
        // purchase flow starts.
        adapter.store.selectedChips = adapter.store.chipAmounts[position];

        if (adapter.store.isNetworkAvailable()) {
            // Row 4 with a prior purchase is granted locally with a success alert, without any
            // billing call.
            if ((position == 4) && PreferenceManager.hasPurchase()) {
                PreferenceManager.setRemoveAdPurchased(true);
                adapter.store.showPurchaseAlert("Message",
                        "Ads removed Successfully", "OK", false);
            } else {
                try {
                    // A null billing helper only logs, so the click has no visible effect.
                    if (adapter.store.billingHelper == null) {
                        DebugLog.log(">>>>>   purchased clicked...but helper is null");
                    } else {
                        DebugLog.log(">>>>>   purchased clicked...helper not null ");
                        // The purchase result is delivered to the store's purchase listener.
                        // Exceptions from launching the flow are printed.
                        adapter.store.billingHelper.launchPurchaseFlow(adapter.store,
                                itemId, 10001, adapter.store.purchaseListener);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else {
            adapter.store.showPurchaseAlert("Message",
                    "Please check your Internet Connection.", "OK", false);
        }
    }
}

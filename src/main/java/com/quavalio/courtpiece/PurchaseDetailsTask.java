/*
 * Runnable that asks the dashboard's play services helper for in-app product details matching the
 * given request bundle, and stores the reply bundle on the dashboard. On a zero response code, it
 * parses each entry of the details list as JSON, reads its price and product id, and looks the id
 * up among the dashboard's product ids.
 */
package com.quavalio.courtpiece;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class PurchaseDetailsTask implements Runnable {

    private Bundle extras;

    private Dashboard dashboard;

    PurchaseDetailsTask(final Dashboard owner,
            final Bundle extra) {
        dashboard = owner;
        extras = extra;
    }

    @Override
    public final void run() {
        try {

            // The reply is stored in bundleHolder before its response code is read, so the field
            // is replaced even when the code is non-zero.
            dashboard.bundleHolder = this.dashboard.playServicesHelper.getSkuDetails(3,
                    this.dashboard.getPackageName(), "inapp", extras);

            final int response = dashboard.bundleHolder.getInt("RESPONSE_CODE");

            if (response == 0) {

                final ArrayList<String> ownedSkuList = dashboard.bundleHolder
                        .getStringArrayList("DETAILS_LIST");

                // Any exception, such as a missing details list or malformed JSON, is printed and
                // ends the run. Entries after the failing one are not read.
                for (int i = 0; i < ownedSkuList.size(); ++i) {
                    final JSONObject jSkuJsonObject = new JSONObject(ownedSkuList.get(i).toString());
                    final String succesPrice = jSkuJsonObject.getString("price");

                    final String itemId = jSkuJsonObject.getString("productId");

                    // Matching ignores case and stops at the first equal id; nothing is recorded
                    // from the match.
                    for (int j = 0; j < dashboard.productIds.length; j++) {
                        if (itemId.equalsIgnoreCase(dashboard.productIds[j])) {

                            break;
                        }
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}

/*
 * Wraps the bound billing service's binder as Dashboard.playServicesHelper, then passes the
 * dashboard's product ids, lowercased, in a Bundle under "ITEM_ID_LIST" to
 * Dashboard.showBundleOnUi. On disconnect the helper goes back to null, so dashboard code that
 * reads it must handle null between connections.
 */
package com.quavalio.courtpiece;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

final class BillingServiceConnection implements ServiceConnection {
    private Dashboard dashboard;

    BillingServiceConnection(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.dashboard.playServicesHelper = com.inapp.billing.service.AdsHelper.asInterface(iBinder);
        System.out.println(">>>>>>>>>>>SKU onServiceConnected");
        ArrayList<String> arrayList = new ArrayList<>();

        // Lowercases with the default locale, so "PACK_A" becomes "pack_a"; an empty productIds
        // array yields an empty list in the bundle.
        for (int i = 0; i < this.dashboard.productIds.length; ++i) {
            arrayList.add(this.dashboard.productIds[i].toLowerCase());
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ITEM_ID_LIST", arrayList);
        this.dashboard.showBundleOnUi(bundle);
        System.out.println(">>>>>>>>>>>>     SKU onServiceConnected1111");
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        System.out.println(">>>>>>SKU onServiceDisconnected");
        this.dashboard.playServicesHelper = null;
    }
}

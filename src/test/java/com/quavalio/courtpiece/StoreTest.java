/*
 * Exercises the Store activity's purchases through two static test hooks.
 * BillingHelper.TEST_PURCHASES holds products entered as bought, and AdsHelper.TEST_PRICES holds
 * prices reported for products. A test seeds these, opens a Store, taps a pack and checks chips,
 * flags, the latest dialog, and whether the purchase entry was consumed. Because both collections
 * are static, tearDown clears them after each test; offline() is shared with SettingTest.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.inapp.billing.service.AdsHelper;
import com.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class StoreTest {

    @After
    public void tearDown() {
        BillingHelper.TEST_PURCHASES.clear();
        AdsHelper.TEST_PRICES.clear();
    }

    private Store open() {
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    private void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager knows is replaced by a disconnected one of the same type, so
        // connectivity checks report no connection.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void boughtPackAddsItsChipsOnceAndIsConsumed() {
        PreferenceManager.setChips(1000);
        Store store = open();
        // The purchase is entered after opening, so it is not consumed at start-up and the tap
        // completes it.
        BillingHelper.TEST_PURCHASES.add("courtepack2");
        tap(store.findViewById(R.id.frm_3));
        // 1000 plus this pack's 500,000 gives 501,000.
        assertEquals(501000, PreferenceManager.getChips());
        assertEquals("Purchase success.\nChips added in your account.", dialogText(R.id.message));
        // The pack is consumed, so its entry leaves TEST_PURCHASES.
        assertFalse(BillingHelper.TEST_PURCHASES.contains("courtepack2"));

        // Consumed: the next tap is a new, unpaid flow.
        tap(store.findViewById(R.id.txt_btn_buy3));
        assertEquals(501000, PreferenceManager.getChips());
    }

    @Test
    public void unpaidDefaultAddsNoChipsAndShowsTheFailure() {
        PreferenceManager.setChips(1000);
        Store store = open();
        // There is no entry for the first pack, so the purchase fails and chips stay at 1000.
        tap(store.findViewById(R.id.txt_btn_buy1));
        assertEquals(1000, PreferenceManager.getChips());
        assertEquals("There is some problem purchasing this pack", dialogText(R.id.message));

        // The dialog's Free Chips button only closes the store.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button2));
        assertEquals(1000, PreferenceManager.getChips());
        assertTrue(store.isFinishing());
    }

    @Test
    public void removeAdsPurchaseRemovesAdsWithoutChipsAndIsKept() {
        PreferenceManager.setChips(1000);
        Store store = open();
        // Remove ads is kept rather than consumed, and it grants no chips.
        BillingHelper.TEST_PURCHASES.add("courtpieceremoveads");
        tap(store.findViewById(R.id.frm_5));
        assertTrue(PreferenceManager.isRemoveAdPurchased());
        assertEquals(1000, PreferenceManager.getChips());
        assertEquals("Ads removed successfully", dialogText(R.id.message));
        assertTrue(BillingHelper.TEST_PURCHASES.contains("courtpieceremoveads"));
        // A Dashboard opened afterwards hides its ad frame.
        assertEquals(View.GONE, ProfileTest.dashboard().findViewById(R.id.ads_frame).getVisibility());
    }

    @Test
    public void removeAdsAlreadyBoughtIsRestoredWithoutBilling() {
        // With the flag already set, the tap reports the pack as owned and marks restore as
        // clicked, with no entry in TEST_PURCHASES.
        PreferenceManager.setRemoveAdPurchased(true);
        Store store = open();
        tap(store.findViewById(R.id.txt_btn_buy5));
        assertEquals("Already Purchased This Pack...", dialogText(R.id.message));
        assertTrue(PreferenceManager.isRestoreBtnClicked());
    }

    @Test
    public void withoutNetworkNoPurchaseStarts() {
        PreferenceManager.setChips(1000);
        Store store = open();
        // Going offline after opening means the entered purchase is never completed.
        offline(store);
        BillingHelper.TEST_PURCHASES.add("courtpack1");
        tap(store.findViewById(R.id.frm_4));
        assertEquals("Please check your Internet Connection.", dialogText(R.id.message));
        assertEquals(1000, PreferenceManager.getChips());
    }

    @Test
    public void ownedPackAtOpeningIsConsumedWithoutCreditButRemoveAdsIsNot() {
        PreferenceManager.setChips(1000);
        BillingHelper.TEST_PURCHASES.add("courtpack1");
        // Opening consumes a pack that was already bought but credits nothing, so chips stay at
        // 1000.
        open();
        assertFalse(BillingHelper.TEST_PURCHASES.contains("courtpack1"));
        assertEquals(1000, PreferenceManager.getChips());

        BillingHelper.TEST_PURCHASES.add("courtpieceremoveads");
        // A remove-ads entry found at opening stays in place.
        open();
        assertTrue(BillingHelper.TEST_PURCHASES.contains("courtpieceremoveads"));
    }

    @Test
    public void fetchedPriceReachesTheItemListWhoseRowBuysThePack() {
        AdsHelper.TEST_PRICES.put("courtpack4", "$9.99");
        PreferenceManager.setChips(0);
        Store store = open();
        assertEquals("$9.99", store.priceLabels[0]);
        // The first buy button keeps its own $8.49 label, while the fetched price goes to
        // priceLabels[0] and to list row 0.
        assertEquals("$8.49", ((TextView) store.findViewById(R.id.txt_btn_buy1)).getText().toString());

        ListView list = (ListView) store.findViewById(R.id.store_list);
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        // Row 0 offers 5,000,000 chips plus ad removal, and row 4 offers removal alone.
        assertEquals("5,000,000 + Remove Ads", ((TextView) row.findViewById(R.id.chips_text)).getText().toString());
        Button buy = (Button) row.findViewById(R.id.item_buy);
        assertEquals("$9.99", buy.getText().toString());
        assertEquals("Remove Ads", ((TextView) adapter.getView(4, null, list).findViewById(R.id.chips_text)).getText().toString());

        BillingHelper.TEST_PURCHASES.add("courtpack4");
        tap(buy);
        // Buying through row 0 with courtpack4 entered takes chips from 0 to 5,000,000.
        assertEquals(5000000, PreferenceManager.getChips());
    }
}

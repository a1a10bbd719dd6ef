/*
 * Owns one interstitial ad for an activity. The constructor sets the unit id and listener and
 * starts a first load; loadAd requests an ad only while a connected network exists, and showAd
 * displays it only once loaded, otherwise doing nothing.
 */
package com.quavalio.courtpiece;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialAdManager {
    private Activity activity;
    private InterstitialAd interstitialAd;
    private StateMarker callback;

    InterstitialAdManager(Activity activity, StateMarker callback) {
        this.activity = activity;
        this.callback = callback;
        interstitialAd = new InterstitialAd(this.activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        loadAd();
    }

    /**
     * True only when a ConnectivityManager exists and has an active network that is connected; no
     * active network gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null
            && connectivityManager.getActiveNetworkInfo() != null
            && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    final void loadAd() {
        // Exceptions from building or sending the request are printed and not rethrown, so callers
        // never see a load failure from here.
        try {
            if (isNetworkAvailable(activity) && interstitialAd != null) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    final void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}

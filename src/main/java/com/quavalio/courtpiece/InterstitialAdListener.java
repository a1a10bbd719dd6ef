/*
 * Logs each interstitial ad lifecycle event under one tag. Each time an ad is closed, it asks the
 * owning manager to load a new ad. Clicks are ignored.
 */
package com.quavalio.courtpiece;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
	private InterstitialAdManager owner;

	InterstitialAdListener(InterstitialAdManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onAdClicked() {
	}

	@Override
	public final void onAdClosed() {
		Log.e(">>Interstitial Ads >>", ">>> Interstitial Ads >>> Closed ");
		// Closing is the only event in this listener that starts a load. A failed load is only
		// logged and is not retried here.
		owner.loadAd();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		Log.e(">>Interstitial Ads >>", ">>> Interstitial Ads >>> Failed to Load = " + errorCode);
	}

	@Override
	public final void onAdLoaded() {
		Log.e(">>Interstitial Ads >>", ">>> Interstitial Ads >>> Loaded ");
	}

	@Override
	public final void onAdOpened() {
		Log.e(">>Interstitial Ads >>", ">>> Interstitial Ads >>> Opened ");
	}
}

// Stand-in for the Google Mobile Ads SDK's InterstitialAd. Loading marks the ad loaded and tells the
// listener; showing tells the listener it opened and closed (no ad is drawn).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		// Called at once here, while the SDK calls back only after a network load.
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onAdOpened();
		listener.onAdClosed();
	}
}

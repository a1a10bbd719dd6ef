// Stand-in for the Google Mobile Ads SDK entry point. No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
	public static void initialize(Context context, String applicationId) {
		// Nothing to set up: the stand-in's ads load without a network.
	}
}

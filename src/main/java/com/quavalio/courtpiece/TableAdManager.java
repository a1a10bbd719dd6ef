package com.quavalio.courtpiece;

import android.content.Context;

import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * The game table's ad and sound helper behind Playing.adManager: Dashboard's interstitial when one
 * has loaded (not once the remove-ads product is bought), the dealt-card sound on every deal pass, and
 * the click sound when the exit dialog closes.
 */
final class TableAdManager {
	private final SoundPlayer sounds;

	TableAdManager(Context context) {
		sounds = SoundPlayer.getInstance(context.getApplicationContext());
	}

	final void showAd() {
		if (Dashboard.adsController != null && !PreferenceManager.isRemoveAdPurchased()) {
			Dashboard.adsController.showAd();
		}
	}

	final void play() {
		sounds.playDealtCard();
	}

	final void onDialogClosed() {
		sounds.playButtonClick();
	}
}

package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.SoundPlayer;

/**
 * Plays the click sound with the given player and dismisses the dialog.
 */
final class StoreHelperDismissListener implements View.OnClickListener {
	private Store store;
	private Dialog dialog;
	private SoundPlayer helper;

	StoreHelperDismissListener(Store activity, SoundPlayer appHelper, Dialog d) {
		this.store = activity;
		this.helper = appHelper;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		helper.playButtonClick();
		dialog.dismiss();

	}
}

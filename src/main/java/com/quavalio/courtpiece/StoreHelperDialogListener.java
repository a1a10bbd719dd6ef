package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.SoundPlayer;

/**
 * Plays the click sound with the given player, then dismisses the dialog.
 */
final class StoreHelperDialogListener implements View.OnClickListener {

	private Store store;
	private SoundPlayer helper;
	private Dialog dialog;

	StoreHelperDialogListener(Store activity, SoundPlayer appHelper, Dialog d) {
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

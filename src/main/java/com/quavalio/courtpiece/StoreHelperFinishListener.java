package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.SoundPlayer;

/**
 * Dismisses the dialog, then finishes the store activity.
 */
final class StoreHelperFinishListener implements View.OnClickListener {
	private Store store;
	private Dialog dialog;
	private SoundPlayer helper;

	StoreHelperFinishListener(Store activity, SoundPlayer appHelper, Dialog d) {
		this.store = activity;
		this.helper = appHelper;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		helper.playButtonClick();
		this.dialog.dismiss();
		store.finish();

	}
}

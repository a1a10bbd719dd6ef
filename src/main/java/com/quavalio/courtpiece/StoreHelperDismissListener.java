/*
 * Plays the click sound through the SoundPlayer passed in, then dismisses the given dialog,
 * leaving the Store activity running.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.SoundPlayer;

final class StoreHelperDismissListener implements View.OnClickListener {
	private Store store;
	private Dialog dialog;
	private SoundPlayer soundPlayer;

	StoreHelperDismissListener(Store activity, SoundPlayer soundPlayer, Dialog d) {
		this.store = activity;
		this.soundPlayer = soundPlayer;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		soundPlayer.playButtonClick();
		dialog.dismiss();

	}
}

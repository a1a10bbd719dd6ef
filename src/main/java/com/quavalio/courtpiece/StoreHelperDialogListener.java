/*
 * Plays the click sound on the SoundPlayer it was given and dismisses the given dialog, leaving
 * the Store activity open.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.SoundPlayer;

final class StoreHelperDialogListener implements View.OnClickListener {

	private Store store;
	private SoundPlayer soundPlayer;
	private Dialog dialog;

	StoreHelperDialogListener(Store activity, SoundPlayer soundPlayer, Dialog d) {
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

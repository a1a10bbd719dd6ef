/*
 * Plays the click sound, dismisses the dialog and then finishes the Store activity, so one click
 * closes both the dialog and the store.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.SoundPlayer;

final class StoreHelperFinishListener implements View.OnClickListener {
	private Store store;
	private Dialog dialog;
	private SoundPlayer soundPlayer;

	StoreHelperFinishListener(Store activity, SoundPlayer soundPlayer, Dialog d) {
		this.store = activity;
		this.soundPlayer = soundPlayer;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		soundPlayer.playButtonClick();
		this.dialog.dismiss();
		store.finish();

	}
}

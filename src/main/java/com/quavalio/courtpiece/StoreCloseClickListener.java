/*
 * Plays the click through the shared SoundPlayer.instance, finishes the Store activity and uses
 * none as the enter and to_lefttoright as the exit animation.
 */
package com.quavalio.courtpiece;

import android.view.View;

import com.utils.SoundPlayer;

final class StoreCloseClickListener implements View.OnClickListener {

	private Store store;

	StoreCloseClickListener(Store activity) {
		this.store = activity;
	}

	@Override
	public final void onClick(View v) {
		SoundPlayer.instance.playButtonClick();
		store.finish();
		store.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

	}
}

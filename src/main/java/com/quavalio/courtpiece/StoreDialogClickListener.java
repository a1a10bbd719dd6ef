/*
 * Plays the Store click sound and closes store.messageDialog through PreferenceManager, but only
 * when that dialog exists and is showing.
 */
package com.quavalio.courtpiece;

import android.view.View;

import com.utils.PreferenceManager;

final class StoreDialogClickListener implements View.OnClickListener {

	private Store store;

	StoreDialogClickListener(Store activity) {
		this.store = activity;
	}

	@Override
	public final void onClick(View v) {
		store.soundManager.playButtonClick();

		if (null != store.messageDialog && store.messageDialog.isShowing()) {
			PreferenceManager.dismissDialog(store.messageDialog);
		}

	}
}

/*
 * Dismisses the dialog whose button was clicked, for any button; the which argument is not
 * checked.
 */
package com.quavalio.courtpiece;

import android.content.DialogInterface;

final class StoreDismissListener implements DialogInterface.OnClickListener {

	private Store store;

	StoreDismissListener(Store activity) {
		this.store = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}

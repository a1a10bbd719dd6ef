/*
 * Closes a dialog on click: unless the activity is finishing, it tells the table sounds that the
 * dialog closed, then dismisses it, swallowing any exception.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogClickListener implements OnClickListener {
	private Playing game;
	private Dialog dialog;

	CancelDialogClickListener(Playing game, Dialog dialog) {
		this.game = game;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try {
			if (!game.isFinishing()) {
				game.tableSounds.onDialogClosed();
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
}

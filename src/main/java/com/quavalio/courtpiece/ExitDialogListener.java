/*
 * On click, unless the screen is already finishing, dismisses the dialog, sets exitRequested,
 * finishes the game screen and then sends a message with what 2009 and arg1 2 to the dashboard
 * handler, but only when that handler is set.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

final class ExitDialogListener implements View.OnClickListener {

	private Dialog dialog;
	private Playing2 playing;

	ExitDialogListener(Playing2 playing, Dialog dialog) {
		this.playing = playing;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (!playing.isFinishing()) {
				dialog.dismiss();
				playing.exitRequested = true;
				playing.finish();                	
				Message msg = new Message();
				msg.what = 2009;
				msg.arg1 = 2;
				if (Dashboard.uiHandler != null)
					Dashboard.uiHandler.sendMessage(msg);
			}            	
		} catch (Exception e) {
			// nothing
		}
	}
}

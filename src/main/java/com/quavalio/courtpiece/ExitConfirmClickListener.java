/*
 * Confirms leaving the table. Unless the activity is finishing, it closes the dialog, marks
 * exitRequested and finishes with a slide transition, then sends the Dashboard handler two
 * messages. The GAME_EXIT message carries arg1 1 if bidding was done and 0 otherwise. The second
 * message uses what 2009 with arg1 2. Either message is skipped when Dashboard.uiHandler is null.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.game.MessageCodes;

class ExitConfirmClickListener implements OnClickListener {
	private Playing game;
	private Dialog dialog;

	ExitConfirmClickListener(Playing game, Dialog dialog) {
		this.game = game;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try {
			if (!game.isFinishing()) {
				game.tableSounds.onDialogClosed();
				dialog.dismiss();
				game.exitRequested = true;
				game.finish();
				game.overridePendingTransition(R.anim.none,
						R.anim.to_lefttoright);

				Message revertMsg = new Message();
				revertMsg.what = MessageCodes.GAME_EXIT;
				if (game.isBidDone) {
					revertMsg.arg1 = 1;
				} else {
					revertMsg.arg1 = 0;
				}
				if (Dashboard.uiHandler != null) {
					Dashboard.uiHandler.sendMessage(revertMsg);
				}

				Message gameCancelMsg = new Message();
				gameCancelMsg.what = 2009;
				gameCancelMsg.arg1 = 2;
				if (Dashboard.uiHandler != null) {
					Dashboard.uiHandler.sendMessage(gameCancelMsg);
				}

			}
		} catch (Exception e) {
		}
	}
}

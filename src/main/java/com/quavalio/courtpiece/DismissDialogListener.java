/*
 * Dismisses the dialog on click, but only while the game screen is not finishing; any exception
 * from the dismiss is swallowed, so a failed dismiss is ignored.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    private Dialog dialog;
    private Playing2 playing;

    DismissDialogListener(Playing2 playing, Dialog dialog) {
        this.playing = playing;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
    	try {
    		if (!playing.isFinishing()) {
    			dialog.dismiss();
    		}           		
    	} catch (Exception e) {
			// nothing
		}
    }
}

/*
 * On click, plays the button sound, dismisses the dialog through PreferenceManager and then
 * requests garbage collection, which System.gc only hints and the runtime may ignore.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;

final class StopDialogListener implements View.OnClickListener {

	private Dialog dialog;
	private Profile profile;

	StopDialogListener(Profile profile, Dialog dialog) {
		this.profile = profile;
		this.dialog = dialog;
	}

    @Override
	public final void onClick(View v) {
        profile.mSoundPlayer.playButtonClick();
        PreferenceManager.dismissDialog(dialog);
        System.gc();    	
    }
}

/*
 * Closes a dialog opened from Profile, playing the click sound first only when the Profile's
 * mSoundPlayer is set.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;

final class ProfileDialogCloseListener implements View.OnClickListener{
	private Profile profile;
	private Dialog dialog;
	
	ProfileDialogCloseListener(Profile activity, Dialog d){
		this.profile = activity;
		this.dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		// The null check lets the dialog still close when no sound player exists.
		if(null != profile.mSoundPlayer)profile.mSoundPlayer.playButtonClick();
		PreferenceManager.dismissDialog(this.dialog);
	}

}

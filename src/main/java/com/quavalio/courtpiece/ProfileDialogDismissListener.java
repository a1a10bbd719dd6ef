/*
 * Plays the Profile's click sound and then closes the given dialog through PreferenceManager.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;

final class ProfileDialogDismissListener implements View.OnClickListener{
private Profile profile;
private Dialog dialog;
	
	ProfileDialogDismissListener(Profile act, Dialog d){
		this.profile = act;
		this.dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		// mSoundPlayer is used without a null check here, so it must be set before a click.
		profile.mSoundPlayer.playButtonClick();
		PreferenceManager.dismissDialog(this.dialog);
	}

}

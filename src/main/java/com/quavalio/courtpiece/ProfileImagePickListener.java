/*
 * On click, plays the click sound, closes the dialog and opens the system image picker from
 * Profile, so the chosen image comes back to Profile's onActivityResult.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.utils.PreferenceManager;

final class ProfileImagePickListener implements View.OnClickListener{
	private Profile profile;
	private Dialog dialog;
	
	ProfileImagePickListener(Profile act, Dialog d){
		this.profile = act;
		this.dialog = d;
	}
	
	@Override
	public final void onClick(View v) {
		try{
			profile.mSoundPlayer.playButtonClick();
			PreferenceManager.dismissDialog(this.dialog);
			Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 1 is what Profile receives along with the picked image's result.
			profile.startActivityForResult(in, 1);

		} catch(Exception e){
			// Any exception, such as no app handling the pick intent, is only printed, so the
			// click then does nothing visible.
			e.printStackTrace();
		}		
	}

}

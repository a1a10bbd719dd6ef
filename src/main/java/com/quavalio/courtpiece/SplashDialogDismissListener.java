/*
 * On click, plays the splash click sound, moves to the next permission request, dismisses the
 * dialog and then asks the runtime for garbage collection.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

final class SplashDialogDismissListener implements View.OnClickListener{
	private Splash splash;
	private Dialog dialog;
	
	SplashDialogDismissListener(Splash context, Dialog dialog){
		this.splash = context;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		splash.soundPlayer.playButtonClick();
		splash.requestNextPermission();
		dialog.dismiss();
		System.gc();
	}

}

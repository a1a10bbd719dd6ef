/*
 * A dialog button handler that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package com.quavalio.courtpiece;

import android.content.DialogInterface;

final class SettingDismissListener implements DialogInterface.OnClickListener {

	private Setting setting;
	
	SettingDismissListener(Setting activity){
		this.setting = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

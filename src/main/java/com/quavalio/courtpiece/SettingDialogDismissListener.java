/*
 * Plays the Setting screen's click sound through soundManager and then dismisses the given dialog
 * directly, not through PreferenceManager.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.view.View;

final class SettingDialogDismissListener implements View.OnClickListener {
	private Setting setting;
	private Dialog dialog;

	SettingDialogDismissListener(Setting act, Dialog d) {
		this.setting = act;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		setting.soundManager.playButtonClick();
		this.dialog.dismiss();

	}
}

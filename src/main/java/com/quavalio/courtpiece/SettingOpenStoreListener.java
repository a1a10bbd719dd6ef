/*
 * Closes the dialog, plays the click sound, and starts the Store activity using from_righttoleft
 * as its enter animation and none as the exit animation for Setting.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class SettingOpenStoreListener implements View.OnClickListener {
	private Setting setting;
	private Dialog dialog;

	SettingOpenStoreListener(Setting act, Dialog d) {
		this.setting = act;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		setting.soundManager.playButtonClick();
		Intent intent = new Intent(setting.getApplicationContext(), Store.class);
		setting.startActivity(intent);
		setting.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}
}

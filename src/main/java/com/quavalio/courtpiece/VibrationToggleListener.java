/*
 * Saves the vibration setting on every checked-state change and shows the matching icon, reading
 * the setting back from preferences rather than using isChecked. Unlike the sound listener, it
 * does not check which button fired.
 */
package com.quavalio.courtpiece;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.utils.PreferenceManager;

class VibrationToggleListener implements OnCheckedChangeListener {
	private Playing game;

	VibrationToggleListener(Playing game) {
		this.game = game;
	}

	public void onCheckedChanged(CompoundButton view, boolean isChecked) {

		PreferenceManager.setVibrate(isChecked);
		if (PreferenceManager.isVibrate()) {
			game.sideIconQ
					.setImageResource(R.drawable.icnvibrationon1);
		} else {
			game.sideIconQ
					.setImageResource(R.drawable.icnvibrationoff1);
		}

	}
}

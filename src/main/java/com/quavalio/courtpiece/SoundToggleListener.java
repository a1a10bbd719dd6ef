/*
 * Stores the sound checkbox state in preferences, then picks the on or off icon from the stored
 * value rather than from isChecked. Changes from any other button are ignored.
 */
package com.quavalio.courtpiece;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.utils.PreferenceManager;

class SoundToggleListener implements OnCheckedChangeListener {
	private Playing game;

	SoundToggleListener(Playing game) {
		this.game = game;
	}

	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (view == game.soundCheck) {
			PreferenceManager.setSound(isChecked);
			if (PreferenceManager.isSound()) {
				game.sideIconP
						.setImageResource(R.drawable.icnsoundon1);
			} else {
				game.sideIconP
						.setImageResource(R.drawable.icnsoundoff1);
			}
		}
	}
}

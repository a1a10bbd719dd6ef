package com.quavalio.courtpiece;

import android.widget.CompoundButton;

import com.utils.PreferenceManager;

/**
 * Saves the sound checkbox state to preferences whenever it changes.
 */
final class CheckboxPrefListener implements CompoundButton.OnCheckedChangeListener
{
	private Playing2 game;

	CheckboxPrefListener(final Playing2 game)
	{
		this.game = game;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Only the sound checkbox is saved; other buttons sharing this listener are ignored.
		if (buttonView == game.soundCheckBox) PreferenceManager.setSound(isChecked);
	}
}

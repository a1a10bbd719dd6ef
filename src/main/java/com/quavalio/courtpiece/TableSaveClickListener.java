/*
 * Click handler for a PlayTable dialog button: it plays the button-click sound and dismisses
 * alertDialog through PreferenceManager.dismissDialog, and does nothing else.
 */
package com.quavalio.courtpiece;

import android.view.View;

import com.utils.PreferenceManager;

final class TableSaveClickListener implements View.OnClickListener {
	private PlayTable table;

	TableSaveClickListener(PlayTable table) {
		this.table = table;
	}

	@Override
	public final void onClick(View view) {
		table.soundPlayer.playButtonClick();
		PreferenceManager.dismissDialog(table.alertDialog);
	}
}

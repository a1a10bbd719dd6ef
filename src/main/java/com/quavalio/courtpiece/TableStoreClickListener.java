/*
 * Click handler that plays the click sound, dismisses alertDialog and opens the Store activity
 * with custom enter and exit animations.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.utils.PreferenceManager;

final class TableStoreClickListener implements View.OnClickListener {
	private PlayTable table;

	TableStoreClickListener(PlayTable table) {
		this.table = table;
	}

	@Override
	public final void onClick(View view) {
		table.soundPlayer.playButtonClick();
		// lastSelectTime is stamped two seconds after the current time, not at the moment of the
		// click.
		table.lastSelectTime = SystemClock.elapsedRealtime() + 2000L;
		PreferenceManager.dismissDialog(table.alertDialog);
		Intent intent = new Intent(table.getApplicationContext(), Store.class);
		table.startActivity(intent);
		table.overridePendingTransition(R.anim.activity_transition_in,
				R.anim.activity_transition_out);
	}
}

/*
 * Handles taps on a row's select button: it always plays the table's fade animation on the button,
 * but selects the row's position only when the table's mode is 1.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class SeatButtonClickListener implements View.OnClickListener {
	private TableListAdapter adapter;
	private int position;

	SeatButtonClickListener(TableListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		view.startAnimation(adapter.table.fadeAnimation);
		if (adapter.table.mode == 1) {
			PlayTable.selectTable(adapter.table, position);
		}
	}
}

/*
 * Handles taps on a whole table row: it selects that row's position through PlayTable.selectTable
 * only when the table's mode is 1, with no animation.
 */
package com.quavalio.courtpiece;

import android.view.View;

final class SeatRowClickListener implements View.OnClickListener {
	private TableListAdapter adapter;
	private int position;

	SeatRowClickListener(TableListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.table.mode == 1) {
			PlayTable.selectTable(adapter.table, position);
		}
	}
}

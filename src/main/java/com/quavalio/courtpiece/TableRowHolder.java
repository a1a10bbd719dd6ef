/*
 * Caches one table row's child views so getView gets them back with a single getTag instead of
 * repeated findViewById calls. TableListAdapter fills the fields right after inflating the row.
 */
package com.quavalio.courtpiece;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TableRowHolder {
	private TableListAdapter adapter;
	FrameLayout frame;
	LinearLayout mainLayout;
	TextView nameText, valueText, initialValueText; 
	Button selectButton;
	ImageView chipsImage;
	View divider;

	TableRowHolder(TableListAdapter adapter) {
		this.adapter = adapter;
	}
}

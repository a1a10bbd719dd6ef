/*
 * Builds PlayTable's list rows, one row per item, from a list of maps. The first time a row is
 * made, getView inflates it, sizes it and caches its views in a TableRowHolder stored as the
 * view's tag. Recycled views read that holder back. Every call then fills the name and value from
 * the item's map, attaches fresh click listeners and restarts the wave animation. getItem and
 * getItemId both return the position, not the map.
 */
package com.quavalio.courtpiece;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

final class TableListAdapter extends BaseAdapter {
	/**
	 * getView casts each element to HashMap, so an element that is not a map throws
	 * ClassCastException there.
	 */
	private ArrayList items;
	final PlayTable table;

	public TableListAdapter(PlayTable table, ArrayList items) {
		super();
		this.table = table;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parentGroup) {
		TableRowHolder holder;
		View view = convertView;
		if (convertView == null) {
			view = table.getLayoutInflater().inflate(R.layout.tablelist,
					parentGroup, false);
			holder = new TableRowHolder(this);
			holder.frame = (FrameLayout) view.findViewById(R.id.mainFrame);
			holder.mainLayout = (LinearLayout) view
					.findViewById(R.id.main_linear);
			holder.divider = view.findViewById(R.id.divider);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.initialValueText = (TextView) view
					.findViewById(R.id.txtInitialBootValue);
			holder.valueText = (TextView) view.findViewById(R.id.value);
			holder.chipsImage = (ImageView) view
					.findViewById(R.id.user_chips_img);
			holder.selectButton = (Button) view.findViewById(R.id.select);
			// Sizes scale from a 720 by 1280 design base. The heights come from screenWidth and
			// the widths from screenHeight. Example: with width 1080 and height 1920, the row is
			// 360 by 367 (1080*245/720 = 367.5, truncated), and the frame is 360 by 420.
			int width = table.gameData.screenWidth;
			int height = table.gameData.screenHeight;
			int rowHeight = width * 245 / 720;
			int rowWidth = height * 240 / 1280;
			// These params are changed on the object the view already holds. Of the four sized
			// views, only selectButton gets a setLayoutParams call.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.mainLayout
					.getLayoutParams();
			params.width = rowWidth;
			params.height = rowHeight;
			int frameHeight = width * 280 / 720;
			int frameWidth = height * 240 / 1280;
			FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) holder.frame
					.getLayoutParams();
			frameParams.width = frameWidth;
			frameParams.height = frameHeight;
			// Example, with the same 1080 by 1920 screen: the button is 1920*150/1280 = 225 wide
			// and 1080*63/720 = 94 high.
			int buttonWidth = height * 150 / 1280;
			int buttonHeight = width * 63 / 720;
			FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) holder.selectButton
					.getLayoutParams();
			buttonParams.width = buttonWidth;
			buttonParams.height = buttonHeight;
			holder.selectButton.setLayoutParams(buttonParams);
			int dividerWidth = height * 190 / 1280;
			// Shifting left by one doubles the width before dividing. A width of 1080 gives
			// 2160/720 = 3 pixels, and the divider width is 1920*190/1280 = 285.
			int dividerHeight = (width << 1) / 720;
			LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) holder.divider
					.getLayoutParams();
			dividerParams.width = dividerWidth;
			dividerParams.height = dividerHeight;
			// Sizes are in pixels, so scaleTextSize must return pixel values.
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(25.0F));
			holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(24.0F));
			holder.initialValueText
					.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(22.0F));
			holder.selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.gameData.scaleTextSize(25.0F));
			holder.nameText.setTypeface(table.fontHolder.typeface);
			holder.valueText.setTypeface(table.fontHolder.typeface);
			holder.initialValueText.setTypeface(table.fontHolder.typeface);
			holder.selectButton.setTypeface(table.fontHolder.typeface);
			// The else branch gets the holder back only through this tag.
			view.setTag(holder);
		} else {
			holder = (TableRowHolder) convertView.getTag();
		}
		// Adding "" turns the value into text, so a missing key shows as the word "null".
		holder.nameText.setText(""
				+ ((HashMap) this.items.get(position))
						.get(table.gameData.nameKey));
		holder.valueText.setText(""
				+ ((HashMap) this.items.get(position))
						.get(table.gameData.valueKey));
		// New listeners are created on each call and replace those from the view's earlier
		// position, so a recycled row reports its current position.
		holder.selectButton.setOnClickListener(new SeatButtonClickListener(
				this, position));
		view.setOnClickListener(new SeatRowClickListener(this, position));
		// The animation is loaded and started on every call, recycled rows included, and each one
		// waits 50 ms before it starts.
		Animation animation = AnimationUtils.loadAnimation(
				table.getApplicationContext(), R.anim.wave);
		animation.setStartOffset(50L);
		view.startAnimation(animation);
		return view;
	}
}

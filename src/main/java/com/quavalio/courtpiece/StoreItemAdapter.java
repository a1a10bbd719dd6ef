/*
 * List adapter for the store screen, with one row per entry of the store's SKU id array. Each
 * row's image, label and price come from parallel arrays on the store. A new row is inflated,
 * sized against a 1280 by 720 layout using the screen scaler, and its views cached in a holder set
 * as the view's tag. A recycled row reuses that holder and only gets new content and a new click
 * listener.
 */
package com.quavalio.courtpiece;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;

final class StoreItemAdapter extends BaseAdapter {

    /**
     * Owning Store-activity
     */
    final Store store;

    StoreItemAdapter(final Store store) {
        this.store = store;
    }

    @Override
    public final int getCount() {
        // The SKU array sets the row count. priceLabels is indexed at every position below it, and
        // chipAmounts at every position except 4, while a shorter iconIds array is handled below.
        return store.skuIds.length;
    }

    @Override
    public final Object getItem(final int position) {
        // The item and its id are both just the position.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        StoreItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = store.getLayoutInflater().inflate(R.layout.store_item, parent, false);
            viewHolder = new StoreItemViewHolder(this);

            viewHolder.container = (FrameLayout) convertView.findViewById(R.id.main_frame);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.chips_icon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.chips_text);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_image);
            viewHolder.button = (Button) convertView.findViewById(R.id.item_buy);

            // The chips icon is hidden on every new row, although it is still sized below.
            viewHolder.icon.setVisibility(View.GONE);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (store.screenScaler.screenHeight) * 76 / 720);
            viewHolder.container.setLayoutParams(layoutParams);

            // Image width is 130/1280 of the screen width, and the height keeps a 130:76 ratio. At
            // width 1280 that is 130 by 76, with margins of 26 on the right (width/5) and 6 on the
            // left (width/20, truncated).
            final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    (store.screenScaler.screenWidth) * 130 / 1280,
                    ((store.screenScaler.screenWidth) * 130 / 1280) * 76 / 130);

            imageParams.rightMargin = imageParams.width / 5;
            imageParams.leftMargin = imageParams.width / 20;

            viewHolder.image.setLayoutParams(imageParams);

            // Icon width is 21/1280 of the screen width with a 22/21 height ratio. At width 1280
            // that gives 21 by 22 with a right margin of 5.
            final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    (store.screenScaler.screenWidth) * 21 / 1280,
                    ((store.screenScaler.screenWidth) * 21 / 1280) * 22 / 21);

            iconParams.rightMargin = iconParams.width / 4;

            viewHolder.icon.setLayoutParams(iconParams);

            // Button width is 173/1280 of the screen width at a 173:65 ratio. At width 1280 this
            // gives 173 by 65 with a left margin of 17.
            final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    (store.screenScaler.screenWidth) * 173 / 1280,
                    ((store.screenScaler.screenWidth) * 173 / 1280) * 65 / 173);

            buttonParams.leftMargin = buttonParams.width / 10;

            viewHolder.button.setLayoutParams(buttonParams);

            // Sizes are set in raw pixels, using values the scaler derives from the base sizes 28
            // and 27.
            viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.screenScaler.scaleTextSize(28f));
            viewHolder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, store.screenScaler.scaleTextSize(27f));

            viewHolder.label.setTypeface(store.typefaceLoader.typeface);
            viewHolder.button.setTypeface(store.typefaceLoader.typeface);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoreItemViewHolder) convertView.getTag();
        }

        // Positions beyond the icon array hide the image rather than indexing past the end of the
        // array.
        if (position >= store.iconIds.length) {
            viewHolder.image.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.image.setImageResource(store.iconIds[position]);
        }
        // Rows 0 and 1 add a remove-ads suffix to the chip amount, and row 4 shows only the
        // remove-ads text without reading chipAmounts. Every other row shows the formatted amount.
        if ((position == 0) || (position == 1)) {
            viewHolder.label.setText(PreferenceManager.formatNumber(store.chipAmounts[position] + "")
                    + " + Remove Ads");
        } else if (position == 4) {
            viewHolder.label.setText("Remove Ads");
        } else {
            viewHolder.label.setText(PreferenceManager.formatNumber(store.chipAmounts[position] + ""));
        }
        viewHolder.button.setText(store.priceLabels[position] + "");

        // A new listener is attached on every bind, so a click uses the current position rather
        // than the one the recycled view was first built for.
        viewHolder.button.setOnClickListener(new StoreItemClickListener(this, position));

        return convertView;
    }
}

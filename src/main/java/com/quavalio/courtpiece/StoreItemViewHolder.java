/*
 * Holds the five views of one store row, so that a recycled row can be refilled without looking
 * its views up again.
 */
package com.quavalio.courtpiece;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class StoreItemViewHolder {

    private StoreItemAdapter adapter;

    FrameLayout container;
    TextView    label;
    ImageView   icon;
    ImageView   image;
    Button      button;

    StoreItemViewHolder(final StoreItemAdapter adapter) {
        this.adapter = adapter;
    }
}

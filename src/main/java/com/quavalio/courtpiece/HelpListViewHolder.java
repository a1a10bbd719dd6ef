/*
 * Caches the three child views of one help row so HelpListAdapter can rebind a recycled row
 * without repeating findViewById.
 */
package com.quavalio.courtpiece;

import android.widget.ImageView;
import android.widget.TextView;

final class HelpListViewHolder {
    ImageView dots;
    TextView text;
    TextView heading;
    private HelpListAdapter adapter;

    HelpListViewHolder(HelpListAdapter adapter) {
        this.adapter = adapter;
    }
}

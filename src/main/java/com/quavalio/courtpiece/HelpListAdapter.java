/*
 * Feeds the Help screen's rule list with one row per entry of help.ruleTexts, each showing that
 * text and, when the matching help.ruleTitles entry is non-empty, a heading. Rows are recycled
 * through a HelpListViewHolder kept in the view tag, so sizing, fonts and view lookups happen only
 * on first inflation, while text and heading visibility are set on every bind.
 */
package com.quavalio.courtpiece;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HelpListAdapter extends BaseAdapter {
    private Help help;

    HelpListAdapter(Help help) {
        super();
        this.help = help;
    }

    @Override
    public final int getCount() {
        // ruleTitles is read at the same positions, so it must be at least as long as ruleTexts.
        return help.ruleTexts.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final View getView(int position, View view, ViewGroup viewGroup) {
        HelpListViewHolder viewHolder;
        if (view == null) {
            view = help.getLayoutInflater().inflate(R.layout.text_list_item, viewGroup, false);
            viewHolder = new HelpListViewHolder(this);
            viewHolder.dots = (ImageView) view.findViewById(R.id.dots);
            viewHolder.text = (TextView) view.findViewById(R.id.text);
            viewHolder.heading = (TextView) view.findViewById(R.id.heading);
            // Dots scale a 19 by 21 px image from a 1280-wide layout, e.g. 1920 wide gives 28 by
            // 30 px, with a right margin of one width and a top margin of half the height, 15 px.
            int dotsWidth = (help.screen.screenWidth * 19) / 1280;
            int dotsHeight = (dotsWidth * 21) / 19;
            LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(dotsWidth, dotsHeight);
            dotsParams.rightMargin = dotsWidth;
            dotsParams.topMargin = dotsHeight / 2;
            viewHolder.dots.setLayoutParams(dotsParams);
            LinearLayout.LayoutParams headingParams = new LinearLayout.LayoutParams(-2, -2);
            headingParams.topMargin = (help.screen.screenHeight * 35) / 720;
            viewHolder.heading.setLayoutParams(headingParams);
            viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.screen.scaleTextSize(35.0F));
            viewHolder.text.setTypeface(help.fonts.typeface);
            viewHolder.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, help.screen.scaleTextSize(45.0F));
            viewHolder.heading.setTypeface(help.fonts.typeface);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HelpListViewHolder) view.getTag();
        }

        viewHolder.text.setText("" + help.ruleTexts[position]);
        // Visibility is set in both branches because a recycled row may carry the previous row's
        // state; GONE also removes the heading's space, and each title must be non-null.
        if (help.ruleTitles[position].equals("")) {
            viewHolder.heading.setVisibility(View.GONE);
        } else {
            viewHolder.heading.setVisibility(View.VISIBLE);
            viewHolder.heading.setText("" + help.ruleTitles[position]);
        }

        return view;
    }
}

/*
 * Shows a header item's title in a row holder, with the title view bound from the inflated layout.
 */
package com.welravex.mobile.tvnplusHighlights.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HeaderItem;

public class HighlightsHeaderHolder extends BaseViewHolder<HeaderItem>{

    public static final int LAYOUT_ID = R.layout.highlights_header_holder;
    @BindView(R.id.title)
    TextView titleView;

    public HighlightsHeaderHolder(View view) {
        super(view);
        // Must run before bind, since it is what fills titleView from the view.
        ButterKnife.bind( this,view);
    }


    @Override
    public void bind(HeaderItem data) {
        titleView.setText(data.getTitle());
        // The font is reapplied on every bind, after the text is set.
        FontsUtils.setTypefaceForText(itemView.getContext(), titleView, "Oxygen-Bold.ttf");
    }
}

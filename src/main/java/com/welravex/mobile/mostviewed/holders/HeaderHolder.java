/*
 * Row holder for a HeaderItem that shows its title and reports a click anywhere on the row to the
 * listener as a holder click. It has no share action.
 */
package com.welravex.mobile.mostviewed.holders;

import android.view.View;

import com.welravex.R;
import com.welravex.mobile.mostviewed.cells.HeaderItem;
import com.welravex.mobile.views.TVNTextView;

public class HeaderHolder extends BaseViewHolder<HeaderItem> implements View.OnClickListener {
    public static final int LAYOUT_ID = R.layout.most_viewed_header_holder;
    private TVNTextView titleView;
    private OnHolderClickListener listener;
    private HeaderItem item;

    public HeaderHolder(View view) {
        super(view);
        // The row listener is attached in the constructor, but onClick stays inert until both bind
        // and setOnHolderClickListener have run.
        view.setOnClickListener(this);
        titleView = view.findViewById(R.id.title_header_mostviewed);
    }

    @Override
    public void bind(HeaderItem item) {
        this.item = item;
        titleView.setText(item.getTitle());
    }

    @Override
    public void onClick(View view) {
        // Clicks before bind or before a listener is set are silently ignored.
        if (listener != null && item != null) {
            listener.onHolderClick(item);
        }
    }

    @Override
    public void setOnHolderClickListener(OnHolderClickListener listener) {
        this.listener = listener;
    }
}

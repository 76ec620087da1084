/*
 * Shows one urgent item as a title line and an epigraph line inside a constraint layout. The two
 * text views are looked up once after XML inflation. drawUrgent then fills them and keeps the item
 * so callers can read it back.
 */
package com.welravex.mobile.urgent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class UrgentCellView extends ConstraintLayout {
    private TVNTextView titleView;

    private TVNTextView epigraphView;

    private UrgentListItem urgentListItem;

    public UrgentCellView(Context context) {
        super(context);
    }

    public UrgentCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrgentCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        titleView = (TVNTextView) findViewById(R.id.title_urgent);
        epigraphView = (TVNTextView) findViewById(R.id.epigraph_urgent);
    }

    /**
     * Needs onFinishInflate to have run first; a view built in code without the title_urgent and
     * epigraph_urgent children leaves both fields null, and this call then fails.
     */
    public void drawUrgent(UrgentListItem urgentListItem) {
        this.urgentListItem = urgentListItem;
        titleView.setText(urgentListItem.getTitle());
        epigraphView.setText(urgentListItem.getEpigraph());
    }

    public UrgentListItem getUrgentListItem() {
        return urgentListItem;
    }
}

/*
 * A ListView subclass whose three constructors and setAdapter override pass straight through to
 * ListView, so it behaves as a plain ListView under its own type for layouts and code.
 */
package com.welravex.mobile.contentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class TVNContentListView extends ListView {

    public TVNContentListView(Context context) {
        super(context);
    }

    public TVNContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVNContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

}

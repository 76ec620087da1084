package com.welravex.mobile.digest;

import android.content.Context;

import com.welravex.mobile.contentlist.TVNContentListHighlightAdapter;

/**
 * List adapter of the digest tab. It draws like the highlight list, except that no row is shown
 * as a highlight: every content row is a simple cell.
 */
public class TVNAdapterContentListDigest extends TVNContentListHighlightAdapter {

    public TVNAdapterContentListDigest(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        return (viewType == HIGHLIGHT_ID) ? SIMPLE_ID : viewType;
    }
}

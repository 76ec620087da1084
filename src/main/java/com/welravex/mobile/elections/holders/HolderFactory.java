package com.welravex.mobile.elections.holders;

import android.view.ViewGroup;

import com.welravex.mobile.elections.DefaultCell;
import com.welravex.mobile.elections.ElectionsItem;
import com.welravex.mobile.elections.HighlightCell;

public class HolderFactory {

    /**
     * viewType is the adapter's view type, meaning the item's type: 1 gives a highlight cell and
     * every other value a default cell, both built from the parent's context.
     */
    public ElectionHolder getHolderForViewType(ViewGroup parent, int viewType) {
        ElectionHolder holder;
        switch (viewType) {
            case ElectionsItem.ElectionItemType.HIGHLIGHT:
                holder = new HighlightHolder(new HighlightCell(parent.getContext()));
                break;
            default:
                holder = new DefaultHolder(new DefaultCell(parent.getContext()));
        }
        return  holder;
    }
}

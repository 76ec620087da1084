/*
 * Contract for choosing a view type per highlight item and creating the holder for it; getHolder
 * expects an id returned by one of the getType overloads.
 */
package com.welravex.mobile.tvnplusHighlights.holders;

import android.view.ViewGroup;

import com.welravex.mobile.tvnplusHighlights.viewmodels.ContentItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HeaderItem;

public interface HighlightHolderFactoryInterface {


    int getType(HeaderItem headerItem);
    int getType(ContentItem contentItem);

    BaseViewHolder getHolder(ViewGroup parent, int layoutId);

}

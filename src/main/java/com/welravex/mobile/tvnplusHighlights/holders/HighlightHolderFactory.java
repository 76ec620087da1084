/*
 * Maps highlight view models to layout ids and builds the matching holder for a layout id. The
 * layout id returned by getType serves as the RecyclerView view type, so getHolder inflates that
 * id and switches on it. Any id other than the two known ones still yields a carousel holder.
 */
package com.welravex.mobile.tvnplusHighlights.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welravex.R;
import com.welravex.mobile.tvnplusHighlights.holders.carouselHolder.HighlightsCarouselHolder;
import com.welravex.mobile.tvnplusHighlights.viewmodels.ContentItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HeaderItem;

public class HighlightHolderFactory implements HighlightHolderFactoryInterface {

    @Override
    public int getType(HeaderItem headerItem) {
        return  HighlightsHeaderHolder.LAYOUT_ID;
    }

    @Override
    public int getType(ContentItem contentItem) {
        return HighlightsCarouselHolder.LAYOUT_ID;
    }

    @Override
    public BaseViewHolder getHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        switch (layoutId){
            case HighlightsCarouselHolder.LAYOUT_ID:
                return new HighlightsCarouselHolder(view);
            case HighlightsHeaderHolder.LAYOUT_ID:
                return new HighlightsHeaderHolder(view);
        }
        // Reached for any layout id not matched above. The view was already inflated from that
        // same id.
        return new HighlightsCarouselHolder(view);
    }
}

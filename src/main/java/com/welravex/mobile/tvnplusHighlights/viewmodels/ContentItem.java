/*
 * A list row holding a set of carousel cards, tagged CONTENT.
 */
package com.welravex.mobile.tvnplusHighlights.viewmodels;

import com.welravex.mobile.tvnplusHighlights.holders.HighlightHolderFactoryInterface;

import java.util.List;

public class ContentItem implements HighlightItem {

    private List<CarouselItem> items;

    public ContentItem(List<CarouselItem> items) {
        this.items = items;
    }

    public List<CarouselItem> getItems() {
        return items;
    }

    @Override
    public HighlightType getItemType() {
        return HighlightType.CONTENT;
    }

    /**
     * Passes itself to the factory, so the factory, not the item, picks the cell type number.
     */
    @Override
    public int getCellType(HighlightHolderFactoryInterface hhfi) {
        return hhfi.getType(this);
    }
}

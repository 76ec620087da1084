package com.welravex.mobile.tvnplusHighlights.viewmodels;

import com.welravex.mobile.tvnplusHighlights.holders.HighlightHolderFactoryInterface;

/**
 * Section title row shown above a carousel, always of type HEADER.
 */
public class HeaderItem implements HighlightItem {

    private String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public HighlightType getItemType() {
        return HighlightType.HEADER;
    }

    /**
     * Hands itself to the factory, which picks the cell type from the concrete HeaderItem.
     */
    @Override
    public int getCellType(HighlightHolderFactoryInterface hhfi) {
        return hhfi.getType(this);
    }
}

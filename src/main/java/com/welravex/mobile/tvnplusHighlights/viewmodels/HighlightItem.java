/*
 * Common contract for rows of the highlights list: a type tag, plus a cell type chosen by a holder
 * factory.
 */
package com.welravex.mobile.tvnplusHighlights.viewmodels;

import com.welravex.mobile.tvnplusHighlights.holders.HighlightHolderFactoryInterface;

public interface HighlightItem {

    int getCellType(HighlightHolderFactoryInterface hhfi);

    HighlightType getItemType();

    /**
     * The two row kinds; ContentItem reports CONTENT.
     */
    public enum HighlightType {
        HEADER, CONTENT
    }
}

/*
 * Common contract for home rows: an item kind, top and bottom margin flags, and a factory-supplied
 * view type.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

public interface HomeListItem {

    enum ItemType{
        CONTENT, HEADER, LINK
    }

    ItemType getItemType();

    Boolean showTopMargin();
    Boolean showBottomMargin();
    int getCellType(BoardHolderFactoryInterface boardHolder);
}

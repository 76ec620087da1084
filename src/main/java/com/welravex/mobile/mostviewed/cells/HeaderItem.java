/*
 * Section title row that carries only a title. It refuses navigation and sharing by throwing
 * NoSuchFieldAvailableException, so callers must catch that before acting on a header.
 */
package com.welravex.mobile.mostviewed.cells;

import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;
import com.welravex.mobile.mostviewed.holders.HolderFactoryInterface;

public class HeaderItem implements ListItemInterface {
    private String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public NavigationInfo getNavigationInfo() throws NoSuchFieldAvailableException {
        throw new NoSuchFieldAvailableException("The Headear items don't navigate");
    }

    @Override
    public ShareInfo getShareInfo() throws NoSuchFieldAvailableException {
        throw new NoSuchFieldAvailableException("The Header items don't share anything");
    }

    @Override
    public int getCellType(HolderFactoryInterface factory) {
        // Static type HeaderItem selects the getType(HeaderItem) overload, which yields the header
        // layout.
        return factory.getType(this);
    }
}

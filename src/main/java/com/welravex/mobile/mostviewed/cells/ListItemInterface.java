/*
 * Common contract for list rows: each row reports its layout type through a factory callback and
 * exposes navigation and share data, which a row may refuse by throwing.
 */
package com.welravex.mobile.mostviewed.cells;

import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;
import com.welravex.mobile.mostviewed.holders.HolderFactoryInterface;

public interface ListItemInterface {
    int getCellType(HolderFactoryInterface factory);

    NavigationInfo getNavigationInfo() throws NoSuchFieldAvailableException;

    ShareInfo getShareInfo() throws NoSuchFieldAvailableException;
}

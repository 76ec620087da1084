/*
 * Callbacks a view implements so its caller can hand it list items, send it to an item's target,
 * and show loading or error states.
 */
package com.welravex.mobile.mostviewed;

import com.welravex.mobile.mostviewed.cells.ListItemInterface;

import java.util.List;

public interface MostViewedScreen {
    void appendData(List<ListItemInterface> items);

    void navigate(ListItemInterface item);

    void showLoading();

    void showError(String error);
}

/*
 * The view contract the Presenter calls: deliver items, navigate by layout id and info, show error
 * text, and set up the toolbar and status bar with color resource ids.
 */
package com.welravex.mobile.tvnplusHighlights;

import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import java.util.List;

interface Screen {
    void appendData(List<HighlightItem> items);
    void navigateToDetail(String layoutId, String layoutInfo);

    void navigateToWebview(String layoutId, String layoutInfo);

    void showError(String text);

    void showToolbar();

    void setStatusBarColor(int color);

    void showToolbarBackButton();

    void setToolbarBackButtonColor(int color);
}

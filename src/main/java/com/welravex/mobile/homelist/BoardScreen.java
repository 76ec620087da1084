/*
 * View side of the home board. The presenter in this package calls appendData, showError,
 * navigateTo, removeCell and downloadTvnPassFromPlayStore.
 */
package com.welravex.mobile.homelist;

import com.welravex.mobile.homelist.cells.HomeListItem;

import java.util.List;

public interface BoardScreen {
    void appendData(List<HomeListItem> cells);
    void showError(String error);
    void navigateTo(String layoutId, String params);
    void removeCell(int position);
    void downloadTvnPassFromPlayStore();
    void showBlockDialog(String message);
    void log(String message);
}

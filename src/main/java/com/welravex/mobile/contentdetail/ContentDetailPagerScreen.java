/*
 * View contract that ContentDetailPagerPresenter drives: it sets the starting list and position,
 * appends pages at either end, shows loading, errors and ads, toggles toolbar options, shares, and
 * confirms read-later changes.
 */
package com.welravex.mobile.contentdetail;

import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.helpers.TVNSocial;

import java.util.List;

interface ContentDetailPagerScreen {

    /**
     * currentPosition is the index in contents that the pager should show first.
     */
    void updateContents(int currentPosition, List<TVNContent> contents);

    void navigate(String deeplink);

    void appendRightContents(List<TVNContent> contents);

    void appendLeftContents(List<TVNContent> contents);

    void showError(String s);

    void showLoading();

    void hideToolbarOptions();
    void showToolbarOptions();
    void trackContent(TVNContent content);
    void share(TVNSocial social);

    void showAddToReadLaterMessage();
    void showDeleteFromReadLaterMessage();

    void showAds(List<TVNAd> ads);
}

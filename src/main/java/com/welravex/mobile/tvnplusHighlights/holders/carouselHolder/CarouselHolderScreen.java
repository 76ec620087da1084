/*
 * View side of the carousel cell presenter: resetViews hides everything, and each show method
 * makes one part visible and fills it.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

public interface CarouselHolderScreen {

    void resetViews();
    void showImage(String url);
    void showIcon(int resId);
    void showTitle(String title);
    void showSubtitle(String subtitle);
}

/*
 * Display model for one carousel card, built through Builder. The texts and image URL are returned
 * as stored and may be null, while the icon and the navigation info are optional values whose
 * absence the getter reports by throwing.
 */
package com.welravex.mobile.tvnplusHighlights.viewmodels;

import com.welravex.mobile.configuration.NavigationException;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.tvnplusHighlights.InvalidResourceException;

public class CarouselItem {

    private String imageUrl;
    private String title;
    private String subtitle;
    /**
     * Zero means no icon was set, and getIcon rejects that value.
     */
    private int icon;
    private NavigationInfo navigationInfo;

    /**
     * Private, so instances come only from Builder.
     */
    private CarouselItem() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * A Builder that never called setIcon leaves 0 here, so this throws and callers must handle
     * cards without an icon in a catch.
     */
    public int getIcon() throws InvalidResourceException {
        if (this.icon == 0) {
            throw new InvalidResourceException();
        }
        return icon;
    }

    /**
     * Throws instead of returning null, so a card without navigation is handled in the caller's
     * catch.
     */
    public NavigationInfo getNavigationInfo() throws NavigationException {
        if (this.navigationInfo == null){
            throw new NavigationException("There is no navigation available");
        }
        return navigationInfo;
    }

    /**
     * Writes into one instance; build returns the same object on each call.
     */
    public static class Builder {

        private CarouselItem item;


        public Builder() {
            this.item = new CarouselItem();
        }

        public Builder setImageUrl(String imageUrl) {
            item.imageUrl = imageUrl;
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public Builder setIcon(int icon) {
            item.icon = icon;
            return this;
        }

        public Builder setNavigationInfo(NavigationInfo navigationInfo) {
            this.item.navigationInfo = navigationInfo;
            return this;
        }

        public CarouselItem build() {
            return item;
        }
    }
}

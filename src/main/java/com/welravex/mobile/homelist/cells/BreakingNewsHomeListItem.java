/*
 * Model of a breaking news highlight: title, image URL, destination id, layout id, and top and
 * bottom margin flags that both default to true. The margin values can be read through either the
 * interface methods or the getShow getters, which return the same fields. The nested Builder fills
 * one item in place and checks nothing on build. getItemType gives null, so this item has no
 * ItemType kind.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

/**
 * Model for displaying breaking news highlight on home screen.
 */
public class BreakingNewsHomeListItem implements HomeListItem {
    /**
     * These defaults are true, while the other home list items here default to false. A builder
     * that never sets them keeps both margins visible.
     */
    private Boolean showBottomMargin = true;
    private Boolean showTopMargin = true;
    private String title;
    private String imageUrl;
    private String destinationId;
    private String layoutId;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public Boolean getShowTopMargin() {
        return showTopMargin;
    }

    public Boolean getShowBottomMargin() {
        return showBottomMargin;
    }

    @Override
    public Boolean showTopMargin() {
        return showTopMargin;
    }

    @Override
    public Boolean showBottomMargin() {
        return showBottomMargin;
    }

    /**
     * Passes this concrete item to the factory, whose getType for breaking news decides the view
     * type number.
     */
    @Override
    public int getCellType(BoardHolderFactoryInterface boardHolder){
        return boardHolder.getType(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Callers that branch on getItemType must expect null for this item.
     */
    @Override
    public ItemType getItemType() {
        return null;
    }

    public static class Builder {

        private BreakingNewsHomeListItem item;

        public Builder() {
            this.item = new BreakingNewsHomeListItem();
        }

        public Builder setTitle(String title) {
            this.item.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.item.imageUrl = imageUrl;
            return this;
        }

        /**
         * Takes a primitive boolean, so a null margin cannot be stored through the builder.
         */
        public Builder showTopMargin(boolean showTopMargin) {
            this.item.showTopMargin = showTopMargin;
            return this;
        }

        public Builder showBottomMargin(boolean showBottomMargin) {
            this.item.showBottomMargin = showBottomMargin;
            return this;
        }

        public Builder setDestinationId(String destinationId) {
            this.item.destinationId = destinationId;
            return this;
        }

        public Builder setLayoutId(String layoutId) {
            this.item.layoutId = layoutId;
            return this;
        }

        /**
         * No field is required, so any string left unset stays null. The same object stays shared
         * with the builder.
         */
        public BreakingNewsHomeListItem build() {
            return this.item;
        }
    }
}

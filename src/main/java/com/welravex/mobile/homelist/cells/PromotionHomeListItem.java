/*
 * Model of a promotion block: title, image URL, destination id, layout id, and top and bottom
 * margin flags that default to false. The constructor is private, so instances come from the
 * nested Builder, which fills one item in place and checks nothing on build. The margins can be
 * read through either the interface methods or the getShow getters, which return the same fields.
 * getItemType gives null, so this item has no ItemType kind.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

/**
 * Model for displaying promotion block on home screen.
 */
public class PromotionHomeListItem implements HomeListItem {
    private Boolean showBottomMargin = false;
    private Boolean showTopMargin = false;
    private String title;
    private String imageUrl;
    private String destinationId;
    private String layoutId;

    /**
     * Being private, this constructor blocks direct construction from outside the class, so the
     * nested Builder creates the instance.
     */
    private PromotionHomeListItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getShowTopMargin() {
        return showTopMargin;
    }

    public Boolean getShowBottomMargin() {
        return showBottomMargin;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getLayoutId() {
        return layoutId;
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
     * Passes this promotion to the factory, whose getType for promotions decides the view type
     * number.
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
        private PromotionHomeListItem item;

        public Builder() {
            this.item = new PromotionHomeListItem();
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
         * Takes a primitive boolean, so the builder cannot store a null margin.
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
         * No field is required, so any string left unset stays null. The same instance stays
         * shared with the builder.
         */
        public PromotionHomeListItem build() {
            return this.item;
        }
    }
}

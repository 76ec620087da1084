/*
 * Model of a big link row on the home screen: a required title, an optional topic id, and top and
 * bottom margin flags that both default to false. getItemType reports it as LINK. Instances are
 * filled in place by the nested Builder, which checks only the title when build is called.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

/**
 * Model for displaying big link on home screen.
 */
public class BigLinkHomeListItem implements HomeListItem{
    private Boolean showBottomMargin = false;
    private Boolean showTopMargin = false;
    private String topicId;
    private String title;

    @Override
    public ItemType getItemType() {
        return ItemType.LINK;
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
     * Passes this concrete item to the holder factory, whose getType decides the view type number
     * for big link rows.
     */
    @Override
    public int getCellType(BoardHolderFactoryInterface boardHolder){
        return boardHolder.getType(this);
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder creates its item up front and each setter writes straight into it.
     */
    public static class Builder{
        private BigLinkHomeListItem bigLinkHomeListItem;

        public Builder() {
            bigLinkHomeListItem = new BigLinkHomeListItem();
        }

        public Builder setTitle(String title) {
            bigLinkHomeListItem.title = title;
            return this;
        }

        public Builder setTopicId(String topicId) {
            bigLinkHomeListItem.topicId = topicId;
            return this;
        }

        /**
         * A null title throws, but an empty title or a null topicId passes. The returned object is
         * the one the builder holds, so setters called after build still change it.
         */
        public BigLinkHomeListItem build() {
            if (bigLinkHomeListItem.title == null)
                throw new IllegalStateException("Title not found");
            return bigLinkHomeListItem;
        }

        /**
         * A null argument is stored as is, and showTopMargin then returns null.
         */
        public Builder showTopMargin(Boolean show) {
            bigLinkHomeListItem.showTopMargin = show;
            return this;
        }

        public Builder showBottomMargin(Boolean show) {
            bigLinkHomeListItem.showBottomMargin = show;
            return this;
        }
    }
}

/*
 * Model of a group header row: a required title, an optional HeaderType, and top and bottom margin
 * flags that default to false. getItemType reports it as HEADER. The nested Builder fills one item
 * in place and checks only the title when build is called.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

/**
 * Model for displaying group header on home screen.
 */
public class GroupHeaderHomeListItem implements HomeListItem {

    private Boolean showBottomMargin = false;
    private Boolean showTopMargin = false;
    private String title;
    private HeaderType type;

    public HeaderType getType() {
        return type;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.HEADER;
    }

    public String getTitle() {
        return title;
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
     * Passes this header to the factory, whose getType for headers decides the view type number.
     */
    @Override
    public int getCellType(BoardHolderFactoryInterface boardHolder){
        return boardHolder.getType(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three section kinds a header can belong to. A header built without setType keeps a null
     * type.
     */
    public enum HeaderType {
        INTERVIEWS, VIDEOS, LOST
    }

    public static class Builder {
        private GroupHeaderHomeListItem groupHeaderHomeListItem;

        public Builder() {
            groupHeaderHomeListItem = new GroupHeaderHomeListItem();
        }

        public Builder setTitle(String title) {
            groupHeaderHomeListItem.title = title;
            return this;
        }

        public Builder setType(HeaderType type) {
            groupHeaderHomeListItem.type = type;
            return this;
        }

        /**
         * Only a null title is rejected. An empty title passes, unlike ContentHomeListItem. The
         * same instance stays shared with the builder, so later setter calls still change it.
         */
        public GroupHeaderHomeListItem build() {
            if (groupHeaderHomeListItem.title == null)
                throw new IllegalStateException("Title not found");
            return groupHeaderHomeListItem;
        }

        /**
         * Takes a boxed Boolean, so null can be stored and then returned by showTopMargin.
         */
        public Builder showTopMargin(Boolean show) {
            groupHeaderHomeListItem.showTopMargin = show;
            return this;
        }

        public Builder showBottomMargin(Boolean show) {
            groupHeaderHomeListItem.showBottomMargin = show;
            return this;
        }
    }

}

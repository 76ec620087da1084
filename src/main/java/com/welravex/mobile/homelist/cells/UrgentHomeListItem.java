/*
 * Model of an urgent row: title, subtitle, destination id, layout id, and top and bottom margin
 * flags. The constructor is private and there is no static builder() method, so instances are made
 * with new UrgentHomeListItem.Builder(). The Builder has no margin setters, so both flags stay
 * false on built items. getItemType gives null, so this item has no ItemType kind.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

public class UrgentHomeListItem implements HomeListItem {
    private Boolean showTopMargin = false;
    private Boolean showBottomMargin = false;
    private String title;
    private String subtitle;
    private String destinationId;
    private String layoutId;

    /**
     * Being private, this constructor leaves the nested Builder as the way to create instances
     * from outside.
     */
    private UrgentHomeListItem() {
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
     * Passes this urgent item to the factory, whose getType for urgent items decides the view type
     * number.
     */
    @Override
    public int getCellType(BoardHolderFactoryInterface boardHolder){
        return boardHolder.getType(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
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
    public ItemType getItemType() {
        return null;
    }

    public static class Builder {
        private UrgentHomeListItem item;

        public Builder() {
            this.item = new UrgentHomeListItem();
        }

        public Builder setTitle(String title) {
            this.item.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.item.subtitle = subtitle;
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
         * Nothing is validated, so any string left unset stays null. The same instance stays
         * shared with the builder.
         */
        public UrgentHomeListItem build() {
            return this.item;
        }
    }
}

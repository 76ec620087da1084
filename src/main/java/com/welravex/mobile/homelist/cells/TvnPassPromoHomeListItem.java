/*
 * Model of the pass promo row. It holds top and bottom margin flags that default to false and a
 * promoId read through getPromoId. The nested Builder sets only the margins and returns the same
 * instance it filled. getItemType gives null, so this item has no ItemType kind.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

public class TvnPassPromoHomeListItem implements HomeListItem {
    private Boolean showBottomMargin = false;
    private Boolean showTopMargin = false;
    private String promoId;

    @Override
    public Boolean showTopMargin() {
        return showTopMargin;
    }

    @Override
    public Boolean showBottomMargin() {
        return showBottomMargin;
    }

    /**
     * Passes this concrete item to the factory, whose getType for pass promos decides the view
     * type number.
     */
    @Override
    public int getCellType(BoardHolderFactoryInterface boardHolder){
        return boardHolder.getType(this);
    }

    public String getPromoId() {
        return promoId;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ItemType getItemType() {
        return null;
    }

    public static class Builder {
        private TvnPassPromoHomeListItem item;

        public Builder() {
            this.item = new TvnPassPromoHomeListItem();
        }

        /**
         * Takes a primitive boolean, so a null top margin cannot be stored through the builder.
         */
        public Builder showTopMargin(boolean showTopMargin) {
            this.item.showTopMargin = showTopMargin;
            return this;
        }

        /**
         * Takes a boxed Boolean, unlike showTopMargin, so null can be stored and then returned by
         * showBottomMargin.
         */
        public Builder showBottomMargin(Boolean showBottomMargin) {
            this.item.showBottomMargin = showBottomMargin;
            return this;
        }

        public TvnPassPromoHomeListItem build() {
            return this.item;
        }
    }
}

/*
 * Model of a content row: title, kicker, image URL, content id, a Type variant, an optional Icon,
 * and top and bottom margin flags that default to false. getItemType reports it as CONTENT. The
 * Builder fills a single item in place. build requires a non-empty title and a non-null content id
 * and leaves every other field optional.
 */
package com.welravex.mobile.homelist.cells;

import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

public class ContentHomeListItem implements HomeListItem {

    /**
     * PLAY is the only icon value. A null ico means no icon was set.
     */
    public enum Icon {
        PLAY
    }

    /**
     * The display variant chosen through setType. It stays null unless set.
     */
    public enum Type {
        DEFAULT,
        HIGHLIGHT,
        INTERVIEWS,
        VIDEOS,
        LOST,
        PROMOTION,
        BREAKING_NEWS,
        URGENT,
        TVNPASS
    }
    private Boolean showBottomMargin = false;
    private Boolean showTopMargin = false;
    private String title;
    private String kicker;
    private String imageUrl;
    private String contentId;
    private Type type;
    private Icon ico;


    @Override
    public ItemType getItemType() {
        return ItemType.CONTENT;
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
     * Passes this concrete item to the factory, whose getType for content items decides the view
     * type number.
     */
    @Override
    public int getCellType(BoardHolderFactoryInterface boardHolder){
        return boardHolder.getType(this);
    }

    public static class Builder {
        private ContentHomeListItem contentHomeListItem;

        public Builder() {
            contentHomeListItem = new ContentHomeListItem();
        }

        public Builder setTitle(String title) {
            contentHomeListItem.title = title;
            return this;
        }

        /**
         * The title is checked first. With setTitle("") and no content id, the message is
         * therefore "Title not found", not "ContentId not found". An empty content id passes,
         * because only null is rejected for it.
         */
        public ContentHomeListItem build() {
            if (contentHomeListItem.title == null || contentHomeListItem.title.isEmpty()) {
                throw new IllegalStateException("Title not found");
            } else if (contentHomeListItem.contentId == null) {
                throw new IllegalStateException("ContentId not found");
            } else {
                return contentHomeListItem;
            }
        }

        public Builder setKicker(String kicker) {
            contentHomeListItem.kicker = kicker;
            return this;
        }

        /**
         * Stores the value in imageUrl, which getImageUrl returns.
         */
        public Builder setImageUlr(String url) {
            contentHomeListItem.imageUrl = url;
            return this;
        }

        public Builder setType(Type type) {
            contentHomeListItem.type = type;
            return this;
        }

        /**
         * A null argument is stored as is, and showTopMargin then returns null.
         */
        public Builder showTopMargin(Boolean show) {
            contentHomeListItem.showTopMargin = show;
            return this;
        }

        public Builder showBottomMargin(Boolean show) {
            contentHomeListItem.showBottomMargin = show;
            return this;
        }

        public Builder setIco(Icon ico){
            contentHomeListItem.ico = ico;
            return this;
        }

        public Builder setContentId(String contentId){
            contentHomeListItem.contentId = contentId;
            return this;
        }
    }

    /**
     * The getters below return the fields as stored. Kicker, image URL, type and ico can be null
     * because build does not check them.
     */
    public String getTitle() {
        return title;
    }

    public String getKicker() {
        return kicker;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Type getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public Icon getIco() {
        return ico;
    }
}

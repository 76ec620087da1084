/*
 * Models one board entry (medias, kicker, title, link and an icon string), built through a nested
 * fluent builder that edits a single BoardItem in place. Unlike BoardGroup's builder, build
 * performs no checks, so an item with no title, link or media is accepted.
 */
package com.welravex.domain.board;

import com.welravex.domain.common.Link;
import com.welravex.domain.content.Media;

import java.util.ArrayList;
import java.util.List;

public class BoardItem {
    private List<Media> medias = new ArrayList<>();
    private String kicker;
    private String title;
    private Link link;
    /**
     * Defaults to an empty string rather than null unless setIco is called.
     */
    private String ico = "";

    public List<Media> getMedias() {
        return medias;
    }

    public String getKicker() {
        return kicker;
    }

    public Link getLink() {
        return link;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getIco() {
        return ico;
    }

    public static class Builder {
        private BoardItem boardItem;

        public Builder() {
            boardItem = new BoardItem();
        }

        /**
         * Returns the instance the builder holds, so later builder calls keep altering it.
         */
        public BoardItem build() {
            return boardItem;
        }

        /**
         * Medias keep the order in which they are appended.
         */
        public Builder appendMedia(Media media) {
            boardItem.medias.add(media);
            return this;
        }

        public Builder setTitle(String title) {
            boardItem.title = title;
            return this;
        }

        public Builder setKicker(String kicker) {
            boardItem.kicker = kicker;
            return this;
        }

        /**
         * The four link setters each overwrite the single link field; the last one called sets the
         * link type.
         */
        public Builder setLinkToContentId(String id) {
            boardItem.link = Link.makeFromContentId(id);
            return this;
        }

        public Builder setLinkToUrl(String url) {
            boardItem.link = Link.makeFromUrl(url);
            return this;
        }

        public Builder setLinkToTopic(String topicId) {
            boardItem.link = Link.makeFromTopicId(topicId);
            return this;
        }

        /**
         * Gives the EXTERNAL_URL link type, which BoardGroup's builder has no setter for.
         */
        public Builder setLinkToExternalUrl(String externalUrl) {
            boardItem.link = Link.makeFromExternalUrl(externalUrl);
            return this;
        }

        public Builder setIco(String ico) {
            boardItem.ico = ico;
            return this;
        }
    }
}

/*
 * Models one titled group of board items with a type and an optional link, assembled through a
 * nested fluent builder. The builder edits a single BoardGroup instance directly, and build hands
 * back that same instance, refusing it when no item was appended. getItems returns the group's own
 * list, so callers see and can change its contents.
 */
package com.welravex.domain.board;

import com.welravex.domain.common.Link;

import java.util.ArrayList;
import java.util.List;

public class BoardGroup {

    public enum GroupType {
        DEFAULT,
        HIGHLIGHT,
        INTERVIEWS,
        VIDEOS,
        LOST,
        PROMOTION,
        ELECTIONS,
        BREAKING_NEWS,
        URGENT,
        TVNPASS
    }

    /**
     * Stays DEFAULT unless the builder's setType is called.
     */
    private GroupType type = GroupType.DEFAULT;
    private List<BoardItem> items = new ArrayList<>();
    private String title;
    private Link link;

    public GroupType getType() {
        return type;
    }

    public List<BoardItem> getItems() {
        return items;
    }

    public Link getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Static factory named like the nested class; it returns the same kind of fresh builder as new
     * BoardGroup.Builder().
     */
    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private BoardGroup boardGroup;

        public Builder() {
            boardGroup = new BoardGroup();
        }

        /**
         * Returns the instance the builder keeps editing, so setter calls made after build also
         * change the built group.
         */
        public BoardGroup build() {
            if (boardGroup.items.size() == 0) {
                throw new IllegalStateException("items must not be empty");
            }

            return boardGroup;
        }

        public Builder appendItem(BoardItem item) {
            boardGroup.items.add(item);
            return this;
        }

        public Builder setTitle(String title) {
            boardGroup.title = title;
            return this;
        }

        /**
         * The three link setters share one link field, so whichever is called last decides the
         * link and its type.
         */
        public Builder setLinkToContentId(String id) {
            boardGroup.link = Link.makeFromContentId(id);
            return this;
        }

        public Builder setLinkToUrl(String url) {
            boardGroup.link = Link.makeFromUrl(url);
            return this;
        }

        public Builder setLinkToTopic(String topicId) {
            boardGroup.link = Link.makeFromTopicId(topicId);
            return this;
        }

        public Builder setType(GroupType type) {
            boardGroup.type = type;
            return this;
        }
    }
}

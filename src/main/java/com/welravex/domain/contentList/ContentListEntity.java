/*
 * Holds one page of a content list: untyped items plus a page string. The Builder writes straight
 * into a single instance, and build returns that same instance without checks, so any field may
 * stay null.
 */
package com.welravex.domain.contentList;

import java.util.List;

public class ContentListEntity {

    private List<Object> items;
    private String page;

    public List<Object> getItems() {
        return items;
    }

    public String getPage() {
        return page;
    }

    public static class Builder {

        private ContentListEntity entity;

        public Builder() {
            entity = new ContentListEntity();
        }

        public Builder setItems(List<Object> item) {
            entity.items = item;
            return this;
        }

        public Builder setPage(String page) {
            entity.page = page;
            return this;
        }

        public ContentListEntity build() {
            return entity;
        }
    }
}

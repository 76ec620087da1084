/*
 * Holds a digest page as untyped items and a page string. Builder setters write into one shared
 * instance, and build hands back that very object, so later setter calls still alter it.
 */
package com.welravex.domain.digest;

import java.util.List;

public class DigestEntity {

    private List<Object> items;
    private String page;

    public List<Object> getItems() {
        return items;
    }

    public String getPage() {
        return page;
    }

    public static class Builder {

        private DigestEntity entity;

        public Builder() {
            entity = new DigestEntity();
        }

        public Builder setItems(List<Object> item) {
            entity.items = item;
            return this;
        }

        public Builder setPage(String page) {
            entity.page = page;
            return this;
        }

        public DigestEntity build() {
            return entity;
        }
    }
}

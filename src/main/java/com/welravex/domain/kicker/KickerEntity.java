/*
 * Holds a kicker's image URL, layout id, layout data string and text, with getters only. Builder
 * fills a single instance field by field and build returns it unchecked, so any field, including
 * the boxed Integer layout id, may be null.
 */
package com.welravex.domain.kicker;

public class KickerEntity {

    private String imageUrl;
    private Integer layoutId;
    private String layoutDatas;
    private String text;

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public String getLayoutDatas() {
        return layoutDatas;
    }

    public String getText() {
        return text;
    }

    public static class Builder {

        private KickerEntity entity;

        public Builder() {
            entity = new KickerEntity();
        }

        public Builder setImageUrl(String imageUrl) {
            entity.imageUrl = imageUrl;
            return this;
        }

        public Builder setLayoutId(Integer layoutId) {
            entity.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutDatas(String layoutDatas) {
            entity.layoutDatas = layoutDatas;
            return this;
        }

        public Builder setText(String text) {
            entity.text = text;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy; reusing the builder afterwards modifies
         * this result.
         */
        public KickerEntity build() {
            return entity;
        }
    }
}

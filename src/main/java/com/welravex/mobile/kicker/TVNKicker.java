/*
 * Holds a kicker's text, image URL, layout id and layout data, all as Strings, set only through
 * the nested Builder. Any setter left uncalled leaves its field null.
 */
package com.welravex.mobile.kicker;

public class TVNKicker {
    private String text;
    private String imageUrl;
    private String layoutId;
    private String layoutDatas;

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLayoutDatas() {
        return layoutDatas;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public static class Builder {
        /**
         * The builder writes straight into this one instance, and build returns that same object,
         * so setter calls after build still change it.
         */
        private TVNKicker kicker = new TVNKicker();

        public Builder setText(String text) {
            kicker.text = text;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            kicker.imageUrl = imageUrl;
            return this;
        }

        public Builder setLayoutId(String layoutId) {
            kicker.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutDatas(String layoutDatas) {
            kicker.layoutDatas = layoutDatas;
            return this;
        }

        public TVNKicker build() {
            return kicker;
        }
    }

}

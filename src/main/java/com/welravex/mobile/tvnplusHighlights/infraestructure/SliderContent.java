/*
 * One highlight entry holding display texts, an icon name, an image address, and a layout id plus
 * layout info. Every field is a string set only through Builder, and SliderContentParser leaves a
 * field null whenever its JSON key is missing.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure;

public class SliderContent {
    private String title;
    private String subtitle;
    private String ico;
    /**
     * Filled from the "action" key of the content's "link" object.
     */
    private String layoutId;
    /**
     * Filled from the "value" key of the content's "link" object.
     */
    private String layoutInfo;
    private String imageUrl;

    public SliderContent() {
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getLayoutInfo() {
        return layoutInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIco() {
        return ico;
    }

    /**
     * Like Slider.Builder, it mutates a single instance, and build hands back that same object
     * each time.
     */
    public static class Builder {

        private SliderContent entity;

        public Builder() {
            entity = new SliderContent();
        }

        public Builder setLayoutId(String layoutId) {
            entity.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutInfo(String layoutInfo) {
            entity.layoutInfo = layoutInfo;
            return this;
        }

        public Builder setTitle(String title) {
            entity.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            entity.subtitle = subtitle;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            entity.imageUrl = imageUrl;
            return this;
        }

        public Builder setIco(String ico) {
            entity.ico = ico;
            return this;
        }

        public SliderContent build() {
            return entity;
        }
    }
}

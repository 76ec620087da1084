/*
 * A titled group of highlight contents, filled in only through its Builder.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure;

import java.util.ArrayList;
import java.util.List;

public class Slider {

    private String title;
    private List<SliderContent> highlights;

    /**
     * Starts with an empty list; setHighlights replaces it with whatever list is passed, without
     * copying it.
     */
    public Slider() {
        highlights = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public List<SliderContent> getHighlights() {
        return highlights;
    }

    /**
     * Writes straight into one Slider instance, so build returns that same object on every call
     * and later setters still change it.
     */
    public static class Builder {

        private Slider slider;

        public Builder() {
            slider = new Slider();
        }

        public Builder setTitle(String title) {
            slider.title = title;
            return this;
        }

        public Builder setHighlights(List<SliderContent> highlights) {
            slider.highlights = highlights;
            return this;
        }

        public Slider build() {
            return slider;
        }
    }
}

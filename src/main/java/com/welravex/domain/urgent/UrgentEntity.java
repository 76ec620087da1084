/*
 * Holds an urgent item's title, epigraph and optional content id. Only Builder can create one; it
 * fills a single instance and returns that same object from build.
 */
package com.welravex.domain.urgent;

public class UrgentEntity {

    private String title;
    private String epigraph;
    private String contentId;

    /**
     * Private, so every instance passes through Builder and its null checks.
     */
    private UrgentEntity() {
    }

    public String getTitle() {
        return title;
    }

    public String getEpigraph() {
        return epigraph;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {

        private UrgentEntity entity;

        public Builder() {
            entity = new UrgentEntity();
        }

        public Builder setTitle(String title) {
            entity.title = title;
            return this;
        }

        public Builder setEpigraph(String epigraph) {
            entity.epigraph = epigraph;
            return this;
        }

        public Builder setContentId(String contentId) {
            entity.contentId = contentId;
            return this;
        }

        /**
         * Title is checked before epigraph, so if both are missing the message names the title.
         * contentId may stay null, and after a failure the builder keeps its values for another
         * try.
         */
        public UrgentEntity build() throws IllegalArgumentException {

            if (entity.title == null) {
                throw new IllegalArgumentException("Title can not be null");
            }

            if (entity.epigraph == null) {
                throw new IllegalArgumentException("Epigraph can not be null");
            }

            return entity;
        }
    }
}

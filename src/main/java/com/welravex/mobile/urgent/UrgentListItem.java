/*
 * Holds the text for one urgent entry and is created only through its Builder, which requires a
 * title and an epigraph but lets contentId stay null.
 */
package com.welravex.mobile.urgent;

public class UrgentListItem {
    private String title;
    private String epigraph;
    private String contentId;

    private UrgentListItem() {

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


    static public class Builder {

        private UrgentListItem entity;

        public Builder() {
           entity = new UrgentListItem();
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
         * Title is checked before epigraph, so when both are missing the title message is thrown.
         * The builder hands back the same object it keeps changing, so setter calls after build
         * also change the returned item.
         */
        public UrgentListItem build() throws IllegalArgumentException {
            if (entity.title == null) {
                throw new IllegalArgumentException("Title can not be null");
            } else if (entity.epigraph == null) {
                throw new IllegalArgumentException("Epigraph can not be null");
            } else {
                return entity;
            }
        }
    }
}

/*
 * Builder copies all four fields in at build time; after that, only the event id can be set, and
 * only it and the page name can be read back.
 */
package com.cxense.cxensesdk.model;

/**
 * Stand-in for the Cxense SDK's page view event (not the vendor's code). The event id is given
 * when the event is pushed.
 */
public class PageViewEvent {

    private final String siteId;
    private String pageName;
    private String contentId;
    private String location;
    private String eventId;

    private PageViewEvent(Builder builder) {
        siteId = builder.siteId;
        pageName = builder.pageName;
        contentId = builder.contentId;
        location = builder.location;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPageName() {
        return pageName;
    }


    public static class Builder {
        private final String siteId;
        private String pageName;
        private String contentId;
        private String location;

        public Builder(String siteId) {
            this.siteId = siteId;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public PageViewEvent build() {
            return new PageViewEvent(this);
        }
    }
}

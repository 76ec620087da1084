/*
 * Validates the two strings that open a content detail screen and keeps them together with the
 * content id and optional topic page parsed from the parameters. create is the only way to build
 * one, and each failure surfaces as IllegalArgumentException.
 */
package com.welravex.mobile.contentdetail;

import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.Map;

class Command {
    private String layoutId;
    private String layoutParams;
    private String contentId;
    private Page page;

    private Command(String layoutId, String layoutParams, String contentId, Page page) {
        this.layoutId = layoutId;
        this.layoutParams = layoutParams;
        this.contentId = contentId;
        this.page = page;
    }


    /**
     * Throws for a null layoutId, null layoutParams, a null parse result or a missing contentId.
     * topicId decides whether a Page exists: a parsed map {contentId=42, topicId=9} yields
     * contentId 42 and Page(9, "1"); with no topicId any page value is ignored and getPage returns
     * null.
     */
    public static Command create(String layoutId, String layoutParams) throws IllegalArgumentException {
        if (layoutId == null) { throw new IllegalArgumentException("layoutId couldn't be null"); }
        if (layoutParams == null) { throw new IllegalArgumentException("layoutParams couldn't be null"); }

        Map<String, String> paramsRepresentation = TVNUrlHelper.getParamRepresentationForString(layoutParams);

        if (paramsRepresentation == null) { throw new IllegalArgumentException(); }

        String contentId = paramsRepresentation.get("contentId");
        String topicId = paramsRepresentation.get("topicId");
        String page = paramsRepresentation.get("page");

        if (contentId == null) { throw new IllegalArgumentException("content id musn't be null"); }
        Page pageType = topicId != null ? Page.create(topicId, page) : null;

        return new Command(layoutId, layoutParams, contentId, pageType);
    }

    public String getLayoutId() { return layoutId; }

    public String getLayoutParams() { return layoutParams; }

    public String getContentId() { return contentId; }

    public Page getPage() { return page; }

    /**
     * Topic id and page number kept as strings; a missing page becomes "1".
     */
    static class Page {
        private final String topicId;
        private final String page;

        public static Page create(String topicId, String page) {
            return new Page(topicId, page);
        }

        private Page(String topicId, String page) {
            this.topicId = topicId;
            this.page = (page == null) ? "1" : page;
        }

        public String getTopicId() { return topicId; }

        public String getPage() { return page; }
    }

}

/*
 * Holds one trend entry: its entity type and value, title, subtitle, image URL and action URL, all
 * set through plain accessors. getTrendTypeFromString maps a type string to the nested enum, and
 * isValidEntityType is built on that mapping. Neither of these two methods reads or changes the
 * instance's fields.
 */
package com.welravex.mobile.beans;

public class TVNTrend {
    private TVNTrendType mEntityType;
    private String mEntityValue;
    private String mTitle;
    private String mSubtitle;
    private String mImageUrl;
    private String mActionUrl;

    private static final String TOPIC_TYPE = "topic";
    private static final String LINK_TYPE = "link";
    private static final String CONTENT_TYPE = "content";

    public TVNTrendType getEntityType() {
        return mEntityType;
    }

    public void setEntityType(TVNTrendType entityType) {
        mEntityType = entityType;
    }

    public String getEntityValue() {
        return mEntityValue;
    }

    public void setEntityValue(String entityValue) {
        mEntityValue = entityValue;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public void setActionUrl(String actionUrl) {
        mActionUrl = actionUrl;
    }

    /**
     * True only for "topic", "link" or "content" in any letter case. A null argument throws in the
     * same way as in getTrendTypeFromString.
     */
    public boolean isValidEntityType(String entityType) {
        return getTrendTypeFromString(entityType) != TVNTrendType.TrendUnknown;
    }

    /**
     * Matching ignores case, so "Topic" and "LINK" both map. Any other text, including an empty
     * string, gives TrendUnknown. A null argument throws NullPointerException, because
     * equalsIgnoreCase is called on it.
     */
    public TVNTrendType getTrendTypeFromString(String trendType) {
        TVNTrendType trend;
        if (trendType.equalsIgnoreCase(TOPIC_TYPE)) {
            trend = TVNTrendType.TrendTopic;
        } else if (trendType.equalsIgnoreCase(LINK_TYPE)) {
            trend = TVNTrendType.TrendLink;
        } else if (trendType.equalsIgnoreCase(CONTENT_TYPE)) {
            trend = TVNTrendType.TrendContent;
        } else {
            trend = TVNTrendType.TrendUnknown;
        }

        return trend;
    }

    public enum TVNTrendType {
        TrendLink,
        TrendTopic,
        TrendContent,
        TrendUnknown
    }
}

package com.welravex.support.tracking;

/**
 * Tracking fields of one followed or unfollowed topic.
 */
public class TopicInfo {
    private String id;
    private String name;

    public TopicInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Pairs a link type with one action string whose meaning depends on the type: a content id, a
 * topic id, a URL or an external URL. Each static factory sets both fields; the implicit public
 * constructor leaves them null.
 */
package com.welravex.domain.common;

/**
 * Defines a link
 */
public class Link {
    public enum Type {
        CONTENT_ID,
        TOPIC,
        URL,
        EXTERNAL_URL
    }

    private Type type;
    /**
     * Holds the id or URL passed to the factory, unchanged.
     */
    private String action;

    public Type getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public static Link makeFromContentId(String contentId) {
        Link link = new Link();

        link.type = Type.CONTENT_ID;
        link.action = contentId;

        return link;
    }

    public static Link makeFromTopicId(String topicId) {
        Link link = new Link();

        link.type = Type.TOPIC;
        link.action = topicId;

        return link;
    }

    public static Link makeFromUrl(String url) {
        Link link = new Link();

        link.type = Type.URL;
        link.action = url;

        return link;
    }

    public static Link makeFromExternalUrl(String url) {
        Link link = new Link();

        link.type = Type.EXTERNAL_URL;
        link.action = url;

        return link;
    }
}

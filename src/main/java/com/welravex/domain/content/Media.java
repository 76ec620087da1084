package com.welravex.domain.content;

/**
 * Defines a media content
 *
 * @see ImageMedia
 * @see VideoMedia
 */
abstract public class Media {
    public enum Type {
        IMAGE,
        VIDEO
    }

    /**
     * Set by each subclass; Content reads it before casting.
     */
    protected Type type;

    public Type getType() {
        return type;
    }
}

/*
 * Fetches content lists as RxJava Singles: most-viewed items of a given type, optionally limited
 * by an amount, and a video feed.
 */
package com.welravex.domain.content;

import io.reactivex.Single;

import java.util.List;

/**
 * Repository of Content
 */
public interface ContentRepository {
    enum ContentType {
        NWS,
        VID
    }

    Single<List<Content>> getMostViewed(ContentType type);
    Single<List<Content>> getMostViewed(ContentType type, int amount);

    Single<List<Content>> getVideoFeed();
}

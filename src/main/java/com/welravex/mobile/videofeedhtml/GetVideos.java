/*
 * Loads the video feed from the content repository and turns each content entry into a VideoItem.
 * The result is one Single holding the surviving items in feed order; an empty feed gives an empty
 * list.
 */
package com.welravex.mobile.videofeedhtml;

import com.welravex.domain.content.Content;
import com.welravex.domain.content.ContentRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class GetVideos {

    private ContentRepository contentRepository;

    @Inject
    public GetVideos(ContentRepository contentRepository) {
        this.contentRepository = contentRepository;
    }

    public Single<List<VideoItem>> execute() {
        return contentRepository.getVideoFeed()
                .flatMapObservable(contentList -> Observable.fromIterable(contentList))
                .flatMap(content -> mapVideoItem(content))
                .toList();
    }

    /**
     * Any exception from VideoItemMapper.from becomes an empty Observable, so one bad entry is
     * skipped instead of failing the whole list.
     */
    private Observable<VideoItem> mapVideoItem(Content content) {
        try {
            return Observable.just(VideoItemMapper.from(content));
        }
        catch (Exception ignore) {
            return Observable.empty();
        }
    }
}

/*
 * Loads the video list once per bind and hands it to the bound VideoFeedHtmlScreen: the query runs
 * on the io scheduler, and both the list and any error are delivered on the main thread to
 * loadData or onLoadListError.
 */
package com.welravex.mobile.videofeedhtml;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoFeedHtmlPresenter {

    private GetVideos getVideos;
    private List<Disposable> disposables = new ArrayList<>();

    private VideoFeedHtmlScreen screen;

    @Inject public VideoFeedHtmlPresenter(GetVideos getVideos) {
        this.getVideos = getVideos;
    }

    public void bind(VideoFeedHtmlScreen screen) {
        this.screen = screen;
        loadVideos();
    }

    private void loadVideos() {
        Disposable disposable = this.getVideos.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(listVideos -> this.onLoadVideos(listVideos),
                        e -> this.screen.onLoadListError(e));

        // Kept so unbind can cancel a load still in progress.
        this.disposables.add(disposable);
    }

    private void onLoadVideos(List<VideoItem> videos) {
        this.screen.loadData(videos);
    }

    /**
     * Disposes each subscription still running so no answer reaches a screen whose view is being
     * destroyed.
     */
    void unbind() {
        for (Disposable disposable : disposables)
            if (!disposable.isDisposed())
                disposable.dispose();
    }

}

/*
 * Binds one feed row to a VideoItem and keeps its highlight in step with a selected position
 * shared through the currentVideo subject. The constructor subscribes to that subject and
 * recolours the row on each emission. Clicking the row publishes its own position, so every holder
 * sharing the subject repaints. The callback ignores emissions until setVideoItem has bound an
 * item, and setVideoItem paints the starting colours itself. The share button forwards the bound
 * item to shareVideoSubject.
 */
package com.welravex.mobile.videofeedhtml;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.mostviewed.holders.ImageInfo;
import com.welravex.mobile.views.TVNTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class VideoFeedItemHolder extends RecyclerView.ViewHolder
{
    private TVNTextView titleView;
    private TVNTextView subtitleView;

    private ImageView imageView;

    private VideoFeedAdapter videoFeedAdapter;

    private BehaviorSubject<Integer> currentVideo;
    private Disposable disposable;

    private VideoItem videoItem;
    private int positionInList;

    public VideoFeedItemHolder(VideoFeedAdapter videoFeedAdapter, View itemView, BehaviorSubject<Integer> currentVideo, PublishSubject<VideoItem> shareVideoSubject){
        super(itemView);
        this.videoFeedAdapter = videoFeedAdapter;
        this.titleView = (TVNTextView) itemView.findViewById(R.id.videoKicker);
        this.subtitleView = (TVNTextView) itemView.findViewById(R.id.videoTitle);

        this.imageView = (ImageView) itemView.findViewById(R.id.videoImage);

        this.currentVideo = currentVideo;

        Button shareButton = (Button) itemView.findViewById(R.id.btnShareVideo);

        // A BehaviorSubject replays its latest value to a new subscriber at once, but videoItem is
        // still null here, so that first emission is skipped by the guard below.
        disposable = currentVideo.subscribe(videoPosition -> {
            if (videoItem == null || itemView == null){
                return;
            }
            // The selected row is inverted to a dark background with a white subtitle; every other
            // row gets a white background and black subtitle.
            if (positionInList == videoPosition) {
                itemView.setBackgroundColor(VideoItem.NEGATIVE_COLOR);
                subtitleView.setTextColor(VideoItem.POSITIVE_COLOR);
            } else {
                itemView.setBackgroundColor(VideoItem.POSITIVE_COLOR);
                subtitleView.setTextColor(Color.BLACK);
            }
        });

        shareButton.setOnClickListener(view -> {
            if (videoItem != null) {
                shareVideoSubject.onNext(videoItem);
            }
        });

        itemView.setOnClickListener(view -> {
            // All holders subscribed to the same subject receive this position, so the previously
            // selected row switches back to normal colours.
            currentVideo.onNext(positionInList);
        });
    }

    /**
     * Releases the currentVideo subscription made in the constructor if it is still active.
     */
    @Override
    protected void finalize() throws Throwable {
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        super.finalize();
    }

    public void setVideoItem(VideoItem videoItem, int positionInList) {
        this.videoItem = videoItem;
        this.positionInList = positionInList;

        // Repeats the subscription's colouring because a recycled holder gets a new position
        // without any new emission. currentVideo must already hold a value, since unboxing a null
        // Integer throws.
        if (positionInList == currentVideo.getValue()) {
            itemView.setBackgroundColor(VideoItem.NEGATIVE_COLOR);
            subtitleView.setTextColor(VideoItem.POSITIVE_COLOR);
        } else {
            itemView.setBackgroundColor(VideoItem.POSITIVE_COLOR);
            subtitleView.setTextColor(Color.BLACK);
        }

        titleView.setText(videoItem.getKicker());
        subtitleView.setText(videoItem.getTitle());

        customizeImage(videoItem);
    }


    /**
     * Builds image options carrying only the row's context and loads the URL through the adapter's
     * imageInjector without a placeholder.
     */
    private void customizeImage(VideoItem videoItem){
        ImageInfo imageInfo = new ImageInfo.Builder()
                .setContext(itemView.getContext())
                .build();

        videoFeedAdapter.imageInjector.setImageNoPlaceHolder(imageView,videoItem.getImageUrl(), imageInfo);
    }

}

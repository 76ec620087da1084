/*
 * Lists video items in a RecyclerView, one cell_videofeed_item view per item. Every holder gets
 * the same two subjects: the current-video position subject set from outside, and a share subject
 * whose events the adapter exposes to its owner. Items are replaced as a whole by setItems.
 */
package com.welravex.mobile.videofeedhtml;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.mostviewed.holders.PicassoImageInjector;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter<VideoFeedItemHolder> {

    /**
     * Starts empty so getItemCount is 0 before the first setItems.
     */
    private List<VideoItem> items = new ArrayList<>();

    PicassoImageInjector imageInjector = new PicassoImageInjector().getInstance();

    /**
     * Read when each holder is created, so setCurrentVideoSubject has to run before any cell is
     * laid out; a holder made earlier gets null.
     */
    private BehaviorSubject<Integer> currentVideo;

    private PublishSubject<VideoItem> shareVideoSubject = PublishSubject.create();
    public Observable<VideoItem> getShareVideoSubject() {
        return shareVideoSubject;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row since the change is
     * not described more finely.
     */
    public void setItems(List<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public VideoFeedItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.cell_videofeed_item, parent, false);

        return new VideoFeedItemHolder(this, view, currentVideo, shareVideoSubject);
    }

    @Override
    public void onBindViewHolder(VideoFeedItemHolder holder, int position) {
        holder.setVideoItem(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fragment calls this with positions from the current-video subject; a value outside the
     * list throws IndexOutOfBoundsException from List.get.
     */
    public VideoItem getItemForPosition(final Integer position) throws IndexOutOfBoundsException {
        return items.get(position);
    }

    public void setCurrentVideoSubject(BehaviorSubject<Integer> currentVideo) {
        this.currentVideo = currentVideo;
    }
}

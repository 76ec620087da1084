/*
 * Shows the video feed as a list with a WebView player. The presenter's loaded list fills the
 * adapter, and a shared BehaviorSubject of positions decides which item's page the player loads.
 * When a holder emits on the adapter's share subject, the video is shared through TVNSocialHelper.
 * Subscriptions made while building the view are kept in a list and disposed, together with the
 * presenter's, in onDestroyView.
 */
package com.welravex.mobile.videofeedhtml;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNApplicationManager;
import com.welravex.mobile.helpers.TVNSocial;
import com.welravex.mobile.helpers.TVNSocialHelper;
import com.welravex.support.tracking.TrackingManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoFeedHtmlFragment extends Fragment implements VideoFeedHtmlScreen {

    @Inject
    VideoFeedHtmlPresenter presenter;

    private VideoFeedAdapter adapter;

    private RecyclerView videoListView;
    private WebView videoView;

    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Position of the video to play: holders get it through the adapter and the player subscribes
     * to it, and as a BehaviorSubject it hands its latest position to each new subscriber.
     */
    private BehaviorSubject<Integer> currentVideo = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView calls presenter.bind.
        TrackingManager.getInstance().setScreen(getActivity(), TrackingManager.Screen.videos);
        ((TVNApplicationManager) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_video_feed_html, container, false);
        
        videoListView = root.findViewById(R.id.videoList);

        videoView = root.findViewById(R.id.videoPlayer);
        // JavaScript is turned on before any page is loaded, so it applies to the first video too.
        videoView.getSettings().setJavaScriptEnabled(true);
        
        // setupVideoList comes first because it creates the adapter the player subscription reads;
        // both must exist before bind, whose answer calls loadData on the adapter.
        setupVideoList();
        setupVideoPlayer();

        this.presenter.bind(this);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first stops a pending list load from calling loadData on a view being
        // destroyed; clearing the list lets the next onCreateView start a fresh set.
        this.presenter.unbind();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Each new position loads that item's page; the adapter is read at emission time, so the item
     * must already be in it.
     */
    private void setupVideoPlayer() {
        disposables.add(
                currentVideo.subscribe(position -> playVideo(adapter.getItemForPosition(position)))
        );
    }

    private void playVideo(VideoItem item) {
        Log.d("VideoFeedHtmlFragment", "Load Video: " + item.getVideoHtmlUrl());
        videoView.loadUrl(item.getVideoHtmlUrl());
    }

    private void setupVideoList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        videoListView.setLayoutManager(layoutManager);

        this.adapter = new VideoFeedAdapter();
        videoListView.setAdapter(this.adapter);

        // Set right after the adapter is attached and before bind, so holders get the subject when
        // they are created.
        this.adapter.setCurrentVideoSubject(this.currentVideo);

        disposables.add(
                this.adapter.getShareVideoSubject().subscribe(video -> shareVideo(video))
        );
    }

    @Override
    public void onLoadListError(Throwable e) {
        Log.e("VideoFeedHtmlFragment", "Failed to load video list", e);
    }

    @Override
    public void loadData(List<VideoItem> videoItems) {
        // Items go into the adapter before position 0 is emitted, since the player looks the item
        // up in the adapter.
        this.adapter.setItems(videoItems);

        // Starts playback on the first item of every newly loaded list that has one.
        if (!videoItems.isEmpty())
            this.currentVideo.onNext(0);
    }

    private void shareVideo(VideoItem video) {
        TVNSocial social = new TVNSocial();
        social.setText(video.getTitle());
        social.setUrl(video.getShareUrl());
        // getActivity is null once the fragment is detached; the share is then dropped.
        if (getActivity() != null) {
            TVNSocialHelper.shareContent(getActivity(), social);
        }
    }
}

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: not the vendor's code; only what YouTubeVideoPlayer uses, written from its calls.
 * It plays nothing: it shows the id of the video it was asked to load.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Player view. initialize reports to the listener at once; the player it hands over writes the
 * loaded video id in the middle of the view, white on black.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView mVideoIdView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoIdView = new TextView(context);
        mVideoIdView.setTextColor(Color.WHITE);
        mVideoIdView.setGravity(Gravity.CENTER);
        addView(mVideoIdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Fails without a developer key. The stand-in keeps no state across recreation, so a player is
     * never reported as restored.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {

        @Override
        public void setFullscreen(boolean fullscreen) {
            setSystemUiVisibility(fullscreen ? View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_VISIBLE);
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            // The stand-in draws no controls, so there is no button to show or hide.
        }

        @Override
        public void loadVideo(String videoId) {
            mVideoIdView.setText(videoId);
        }
    }
}

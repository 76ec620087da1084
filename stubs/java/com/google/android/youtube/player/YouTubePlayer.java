/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: not the vendor's code; only what YouTubeVideoPlayer uses, written from its calls.
 */
package com.google.android.youtube.player;

/**
 * Controls the player handed over by a successful initialization.
 */
public interface YouTubePlayer {

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    /**
     * Loads the video with this YouTube id into the player.
     */
    void loadVideo(String videoId);

    /**
     * Something that can initialize a player, such as YouTubePlayerView.
     */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /**
     * Told once whether initialization worked.
     */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}

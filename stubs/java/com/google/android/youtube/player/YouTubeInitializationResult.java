/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: not the vendor's code; only what YouTubeVideoPlayer uses, written from its calls.
 */
package com.google.android.youtube.player;

/**
 * Outcome of YouTubePlayerView.initialize. The stand-in fails only when no developer key is given.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}

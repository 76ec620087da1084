/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: not the vendor's code; only what YouTubeVideoPlayer uses, written from its calls.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Base activity of screens that hold a YouTubePlayerView. The stand-in player needs nothing from
 * it, so it is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}

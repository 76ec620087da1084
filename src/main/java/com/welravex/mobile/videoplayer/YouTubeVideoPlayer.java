/*
 * Fullscreen activity that plays a single YouTube video. onCreate parses the launching intent's
 * extra into parameters and takes the video id from them. It then initializes the player view with
 * the configured API key, with this activity as the listener. On success the listener loads the
 * id. Any failure shows a long Toast, and the activity stays open.
 */
package com.welravex.mobile.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.Map;

public class YouTubeVideoPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private String mYoutubeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before the content view, since requesting a feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video_player);
        // Without parameters the player is never initialized, so only the error Toast and the
        // empty layout are shown.
        if (!getIntentParameters()) {
            return;
        }

        ((YouTubePlayerView) findViewById(R.id.youtube_player_view)).initialize(TVNConfiguration.getYoutubeApiId(), this);
    }

    // Returns false when the intent carries no usable parameters
    private boolean getIntentParameters() {
        Intent intent = getIntent();
        String youtubeRepresentation = intent.getStringExtra("kLayoutParamsKey");
        if (youtubeRepresentation == null) {
            showError(getString(R.string.tvn_report_youtube_fail));
            return false;
        }
        Map<String, String> params = TVNUrlHelper.getParamRepresentationForString(youtubeRepresentation);
        if (params == null) {
            showError(getString(R.string.tvn_report_youtube_fail));
            return false;
        }
        mYoutubeId = params.get("youtubeId");
        return true;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own earlier state, it is left as is rather than
        // reconfigured and reloaded.
        if (!wasRestored) {
            player.setFullscreen(true);
            player.setShowFullscreenButton(false);
            player.loadVideo(mYoutubeId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Shows a fixed message regardless of the failure result.
        showError("Error al inicializar");
    }

    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}

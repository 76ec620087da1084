package com.welravex.mobile.videofeedhtml;

import android.os.Bundle;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;

/**
 * Hosts VideoFeedHtmlFragment, which loads the video feed and plays the selected video.
 */
public class VideoFeedHtmlActivity extends TVNActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_feed_html);
        if (savedInstanceState == null) {
            setupMainFragment();
        }
    }

    /**
     * Adds the fragment into the R.id.videofeedhtml_fragment container.
     */
    private void setupMainFragment() {
        VideoFeedHtmlFragment fragment = new VideoFeedHtmlFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.videofeedhtml_fragment, fragment)
                .commit();
    }
}

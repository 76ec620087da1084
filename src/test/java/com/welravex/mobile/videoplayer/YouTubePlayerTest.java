package com.welravex.mobile.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.contentdetail.ContentDetailPagerActivity;
import com.welravex.mobile.helpers.TVNConvertActionUrl;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.videofeedhtml.HomeSteps;

import org.junit.Test;

import java.util.Collections;

import cms.Contents;
import cms.Json;

public class YouTubePlayerTest extends AppTest {

    @Test
    public void aVideoContentsPlayerLinkCuesItsVideo() {
        String video = (String) Json.object(Contents.find(server, "TVNVID20171117_0001").get("videoInfo")).get("ooyalaId");
        TVNHomeActivity home = startHome();
        HomeSteps.tap(HomeSteps.openTab(home, "Nacionales"), "TVNVID20171117_0001");
        ContentDetailPagerActivity detail = follow(home);
        waitFor(() -> HomeSteps.showsPage(detail));
        WebView page = detail.findViewById(R.id.content_webview);

        // The video's page links its player the way the app's own links do.
        page.getWebViewClient().shouldOverrideUrlLoading(page, TVNConvertActionUrl.getActionUrlForLayoutIdAndParams(
                "TVN_LAYOUT_YOUTUBEPLAYER", Collections.singletonMap("youtubeId", video)));
        YouTubeVideoPlayer player = follow(detail);

        ViewGroup playerView = player.findViewById(R.id.youtube_player_view);
        assertEquals(video, ((TextView) playerView.getChildAt(0)).getText().toString());
    }
}

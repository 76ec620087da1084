/*
 * Opens a video content's detail from the "Nacionales" tab. It then follows the page's link to the
 * YouTube player layout and checks that the player is given the content's video ID.
 */
package com.welravex.mobile.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.contentdetail.ContentDetailPagerActivity;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.videofeedhtml.HomeSteps;

import org.junit.Test;

import cms.Contents;
import cms.Json;

public class YouTubePlayerTest extends AppTest {

    @Test
    public void aVideoContentsPlayerLinkCuesItsVideo() throws Exception {
        // The expected ID is the ooyalaId field in the content's videoInfo, read from the server's
        // own data.
        String video = (String) Json.object(Contents.find(server, "TVNVID20171117_0001").get("videoInfo")).get("ooyalaId");
        TVNHomeActivity home = startHome();
        HomeSteps.tap(HomeSteps.openTab(home, "Nacionales"), "TVNVID20171117_0001");
        ContentDetailPagerActivity detail = follow(home);
        waitFor(() -> HomeSteps.showsPage(detail));
        WebView page = detail.findViewById(R.id.content_webview);

        // get() throws if the page has no link naming the YouTube player layout.
        String playerLink = links(shadowOf(page).getLastLoadedUrl()).stream()
                .filter(href -> href.contains("TVN_LAYOUT_YOUTUBEPLAYER")).findFirst().get();
        // Calling the page's WebView client directly stands for the user tapping the link.
        page.getWebViewClient().shouldOverrideUrlLoading(page, playerLink);
        YouTubeVideoPlayer player = follow(detail);

        ViewGroup playerView = player.findViewById(R.id.youtube_player_view);
        // Here the player view's first child is a TextView whose text is the video ID.
        assertEquals(video, ((TextView) playerView.getChildAt(0)).getText().toString());
    }
}

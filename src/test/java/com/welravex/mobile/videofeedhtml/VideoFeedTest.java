/*
 * Tests the video feed that the drawer's "Vídeos" row opens. The screen asks the server for at
 * most 20 videos, lists them and loads the first one's page in its player. A tap on a row loads
 * that row's page instead. A feed with no videos must not produce an error that reaches RxJava's
 * plugins. Recreating the activity must leave exactly one feed fragment.
 */
package com.welravex.mobile.videofeedhtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cms.Contents;
import cms.Json;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h1000dp")
public class VideoFeedTest extends AppTest {

    @Test
    public void menuVideosListsTheFeedAndPlaysTheTappedVideo() {
        TVNHomeActivity home = startHome();
        // Requests already made by the home are skipped, so asked only sees those made by opening
        // the feed.
        int since = server.requests().size();
        drawerRow(home, "Vídeos").performClick();
        VideoFeedHtmlActivity feed = follow(home);

        RecyclerView list = feed.findViewById(R.id.videoList);
        WebView player = feed.findViewById(R.id.videoPlayer);
        // The server holds two videos, so the feed has two rows once it is laid out.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(HomeSteps.asked(server, since, "GET /app/3.0/services/videos.json?limit=20&onlyVideo=1"));
        assertEquals("Entrevista con el ministro de Economía",
                ((TextView) list.getChildAt(1).findViewById(R.id.videoTitle)).getText().toString());
        // On the 320-dp screen the title takes the width beside the image: 320 - 2 x 8 padding - 120 - 2 x 8 margins.
        assertEquals(168 * feed.getResources().getDisplayMetrics().density, list.getChildAt(1).findViewById(R.id.videoTitle).getWidth(), 1);
        // Before any tap, the player loads the first video's page with p=AND.
        assertEquals(server.url("/video/TVNVID20171117_0001.html?p=AND"), shadowOf(player).getLastLoadedUrl());

        // The second row's page replaces the first in the same player.
        list.getChildAt(1).performClick();
        assertEquals(server.url("/video/TVNVID20171117_0002.html?p=AND"), shadowOf(player).getLastLoadedUrl());
    }

    /** The app dies of an error no one handles: here RxJava hands it to its plugins. */
    @Test
    public void anEmptyFeedDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that nothing handles go into this list instead of ending the run.
        RxJavaPlugins.setErrorHandler(crashes::add);
        List<Object> contents = Contents.all(server);
        // The server's contents are edited in place, so this copy restores them in finally for the
        // tests that follow.
        List<Object> stored = new ArrayList<>(contents);
        contents.removeIf(content -> "VID".equals(Json.object(content).get("contentType")));
        try {
            TVNHomeActivity home = startHome();
            int since = server.requests().size();
            drawerRow(home, "Vídeos").performClick();
            follow(home);
            waitFor(() -> HomeSteps.asked(server, since, "videos.json"));
            // Nothing marks the end of handling the empty answer, so the test waits one more
            // second to let any late error arrive.
            long answered = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > answered);
            // An empty ArrayList equals List.of(), so any crash fails the test and shows the
            // errors.
            assertEquals(List.of(), crashes);
        } finally {
            contents.clear();
            contents.addAll(stored);
            RxJavaPlugins.reset();
        }
    }

    /** A turned screen makes the activity again: it keeps one feed, not one more each time. */
    @Test
    public void turningTheScreenKeepsOneFeed() {
        TVNHomeActivity home = startHome();
        drawerRow(home, "Vídeos").performClick();
        // The activity is built from the intent that the drawer row started, so that the
        // controller can recreate it.
        ActivityController<VideoFeedHtmlActivity> feed =
                Robolectric.buildActivity(VideoFeedHtmlActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        feed.recreate();
        assertEquals(1, feed.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof VideoFeedHtmlFragment).count());
    }
}

/*
 * Exercises the content detail screens against the test server. It covers the pager's web view for
 * an article, the handling of the article's links, share, read later, a native poll with a refused
 * and an accepted vote, and the legacy detail activity. Each test starts from the home, navigates
 * with a layout id and JSON params, and picks up the started screen. Server-held JSON is read to
 * derive expected numbers. It is also edited in place to force a refused vote, then restored in a
 * finally block.
 */
package com.welravex.mobile.contentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentdetail.legacy.TVNContentDetailActivity;
import com.welravex.mobile.helpers.TVNPollVotedHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.photogallery.TVNPhotoGalleryActivity;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;
import com.welravex.mobile.zoom.ZoomImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cms.Contents;
import cms.Json;

public class ContentDetailTest extends AppTest {

    /**
     * A list cell's content opens in the web view; the article's links navigate; share and
     * read later act on the content shown (the 2nd of its list page).
     */
    @Test
    public void article() throws Exception {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_DETAIL",
                "{\"contentId\":\"TVNNWS20171117_0006\",\"topicId\":\"1000100\",\"page\":\"1\"}", null, null);
        ContentDetailPagerActivity detail = follow(home);
        String page = loadedPage(detail);
        // The article loads its HTML page from the server with the p=AND query appended.
        assertEquals(server.url("/html/TVNNWS20171117_0006.html?p=AND"), page);

        WebView web = detail.findViewById(R.id.content_webview);
        List<String> links = links(page);
        // The page's three links are expected in this order: image zoom, related article, photo
        // gallery. The indices used below rely on that order.
        assertEquals(3, links.size());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(0));
        assertEquals(ZoomImageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(2));
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(TVNPhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("{\"contentId\":\"TVNPGL20171117_0001\"}", gallery.getStringExtra(TVNLayoutManager.kLayoutParamsKey));
        // related is the server's own map for the linked content. Reading views before and after
        // the click shows whether opening that article counted one view.
        Map<String, Object> related = Contents.find(server, "TVNNWS20171117_0007");
        double views = ((Number) related.get("views")).doubleValue();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(1));
        ContentDetailPagerActivity next = follow(detail);
        assertEquals(server.url("/html/TVNNWS20171117_0007.html?p=AND"), loadedPage(next));
        // Delta 0 means only an exact increase of one view passes.
        assertEquals(views + 1, ((Number) related.get("views")).doubleValue(), 0);

        // The menu is clicked on detail, not next, so the shared text is the title and share URL
        // of 0006. The started intent wraps the share intent in EXTRA_INTENT.
        shadowOf(detail).clickMenuItem(R.id.action_share_content);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lluvias intensas afectan varias provincias - " + server.url("/noticias/TVNNWS20171117_0006"),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Saving is confirmed three ways: the message text in the coordinator, the toolbar icon
        // switching to its on drawable, and the read-later screen listing 0006 first.
        shadowOf(detail).clickMenuItem(R.id.action_read_later);
        waitFor(() -> texts(detail.findViewById(R.id.coordinator)).contains("Guardado en Leer más tarde"));
        assertEquals(R.drawable.actionbar_readlater_on, readLaterIcon(detail));
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_READLATER", null, null, null);
        ListView saved = follow(home).findViewById(R.id.lv_content_list_readlater);
        assertEquals("TVNNWS20171117_0006", ((TVNContent) saved.getAdapter().getItem(0)).getContentId());

        // A second click toggles back, shown by the removal message, the off icon and an empty
        // read-later store.
        shadowOf(detail).clickMenuItem(R.id.action_read_later);
        waitFor(() -> texts(detail.findViewById(R.id.coordinator)).contains("Eliminado de Leer más tarde"));
        assertEquals(R.drawable.actionbar_readlater_off, readLaterIcon(detail));
        assertTrue(TVNReadLaterPersistenceManager.getInstance().getAllReadLaterNews(detail).isEmpty());
    }

    /** A poll shows its options; a refused vote shows the error toast; a vote shows the new totals. */
    @Test
    public void poll() {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_DETAIL",
                "{\"contentId\":\"TVNPOL20171110_0001\",\"topicId\":\"1000100\",\"page\":\"2\"}", null, null);
        ContentDetailPagerActivity detail = follow(home);
        waitFor(() -> detail.findViewById(R.id.ll_poll_options) != null
                && ((ViewGroup) detail.findViewById(R.id.ll_poll_options)).getChildCount() == 3);
        ViewGroup options = detail.findViewById(R.id.ll_poll_options);
        assertEquals("Sí", ((TextView) options.getChildAt(0).findViewById(R.id.tv_poll_option_title)).getText().toString());
        assertTrue(options.getChildAt(0).findViewById(R.id.tv_poll_option_vote).isShown());

        // The first poll in the server's content-polls.json is the one on screen. Its map is
        // edited in place so that the next vote is refused.
        Map<String, Object> poll = Json.object(Json.list(Json.object(server.store().get("content-polls.json")).get("polls")).get(0));
        poll.put("active", false);
        try {
            options.getChildAt(0).findViewById(R.id.rl_poll_option_vote_box).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("No se ha podido registrar tu voto. Inténtalo de nuevo.", ShadowToast.getTextOfLatestToast());
        } finally {
            poll.put("active", true);
        }

        options.getChildAt(0).findViewById(R.id.rl_poll_option_vote_box).performClick();
        // The progress views turn visible once the accepted vote's results are shown.
        waitFor(() -> options.getChildAt(0).findViewById(R.id.dp_poll_option_vote_progress).getVisibility() == View.VISIBLE);
        List<Object> stored = Json.list(poll.get("options"));
        // Expected percentages come from the stored votes after the vote, using integer division
        // that truncates. For example, votes of 1, 1 and 1 give 100 * 1 / 3 = 33, so each option
        // reads "33%".
        int total = 0;
        for (Object option : stored) {
            total += ((Number) Json.object(option).get("votes")).intValue();
        }
        for (int i = 0; i < 3; i++) {
            int votes = ((Number) Json.object(stored.get(i)).get("votes")).intValue();
            assertEquals(100 * votes / total + "%",
                    options.getChildAt(i).findViewById(R.id.dp_poll_option_vote_progress).getContentDescription());
        }
        // The helper should hold the poll's content id once the vote has been accepted.
        assertTrue(TVNPollVotedHelper.getInstance().contentIdExists("TVNPOL20171110_0001", detail));
    }

    /** The legacy detail, started with the pager's extras, shows an article and a poll. */
    @Test
    public void legacyDetail() {
        TVNHomeActivity home = startHome();
        // The legacy activity takes the same layout-id and params extras as the pager, here with
        // only contentId and no topic or page.
        home.startActivity(new Intent(home, TVNContentDetailActivity.class)
                .putExtra(TVNLayoutManager.kLayoutIdKey, "TVN_LAYOUT_DETAIL")
                .putExtra(TVNLayoutManager.kLayoutParamsKey, "{\"contentId\":\"TVNNWS20171117_0002\"}"));
        assertEquals(server.url("/html/TVNNWS20171117_0002.html?p=AND"), loadedPage(follow(home)));

        home.startActivity(new Intent(home, TVNContentDetailActivity.class)
                .putExtra(TVNLayoutManager.kLayoutIdKey, "TVN_LAYOUT_DETAIL")
                .putExtra(TVNLayoutManager.kLayoutParamsKey, "{\"contentId\":\"TVNPOL20171110_0001\"}"));
        Activity poll = follow(home);
        waitFor(() -> ((ViewGroup) poll.findViewById(R.id.ll_poll_options)).getChildCount() == 3);
        assertEquals("¿Debe ampliarse el horario del metro los fines de semana?",
                ((TextView) poll.findViewById(R.id.tv_poll_title)).getText().toString());
    }

    /**
     * Returns the drawable resource that the read-later icon was created from, which is how its on
     * and off states are told apart.
     */
    private static int readLaterIcon(Activity detail) {
        MenuItem item = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_read_later);
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * Waits until the web view exists and has loaded a URL, because the content arrives
     * asynchronously, then returns that URL.
     */
    private static String loadedPage(Activity detail) {
        waitFor(() -> detail.findViewById(R.id.content_webview) != null
                && shadowOf((WebView) detail.findViewById(R.id.content_webview)).getLastLoadedUrl() != null);
        return shadowOf((WebView) detail.findViewById(R.id.content_webview)).getLastLoadedUrl();
    }

}

/*
 * Exercises the first home tab's list. It checks the order of the urgent, highlight and kicker
 * cells, that a tap opens a content and a long press saves one for later, paging on scroll, and a
 * pull-to-refresh that reloads the first page. The requests helper counts the server requests made
 * after a given index whose path ends with a given suffix, so each test measures only its own
 * traffic. The last test checks the list builder directly: urgent and kicker items still come out
 * for an empty content page.
 */
package com.welravex.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.builder.TVNContentListBuilder;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.contentlist.cells.HighLightCellView;
import com.welravex.mobile.contentlist.cells.KickerCellView;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;
import com.welravex.mobile.urgent.UrgentCellView;
import com.welravex.mobile.urgent.UrgentListItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The first tab, "Lo último": every stored content, newest first, 5 a page (11 contents). */
public class TopicPageTest extends HomeTest {

    /** How many times the path was asked for since the given number of requests. */
    private static long requests(int since, String path) {
        // The server keeps every request in order, so the index taken before the test marks where
        // its own requests start.
        List<String> requests = server.requests();
        return requests.subList(since, requests.size()).stream().filter(r -> r.endsWith(path)).count();
    }

    @Test
    public void firstTabShowsUrgentAndKickerAboveTheContentsThatOpenOrAreKeptForLater() {
        TVNHomeActivity home = startHome();
        ListView list = openTab(home, 0).findViewById(R.id.content_list_view);
        // Only three rows fit on the default screen: urgent, first content, kicker.
        waitFor(() -> list.getChildCount() == 3);

        assertTrue(list.getChildAt(0) instanceof UrgentCellView);
        assertEquals("Lluvias intensas afectan varias provincias", ((TextView) list.getChildAt(0).findViewById(R.id.title_urgent)).getText().toString());
        assertTrue(list.getChildAt(1) instanceof HighLightCellView);
        // The adapter positions run urgent 0, first content 1, kicker 2, second content 3. This is
        // why the second content is read at 3 while its cell follows the kicker.
        assertEquals("TVNNWS20171117_0001", ((TVNContent) list.getItemAtPosition(1)).getContentId());
        assertTrue(list.getChildAt(2) instanceof KickerCellView);
        assertEquals("TVNNWS20171117_0002", ((TVNContent) list.getItemAtPosition(3)).getContentId());

        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = started(home);
        assertEquals("com.welravex.mobile.contentdetail.ContentDetailPagerActivity", detail.getComponent().getClassName());
        assertEquals("TVNNWS20171117_0001", param(detail, "contentId"));

        // The listener is called directly, because ListView in Robolectric does not turn a click
        // into a long press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < options.getListView().getAdapter().getCount(); i++) {
            titles.add(options.getListView().getAdapter().getItem(i).toString());
        }
        assertEquals(List.of("Guardar para leer más tarde", "Compartir en Facebook", "Compartir en Twitter"), titles);
        // The first option, save for later, writes the content into the read-later store, where it
        // comes back as the first entry.
        options.getListView().performItemClick(null, 0, 0);
        assertEquals("TVNNWS20171117_0001", TVNReadLaterPersistenceManager.getInstance().getAllReadLaterNews(home).get(0).getContentId());
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingReloadsTheFirst() throws Exception {
        int since = server.requests().size();
        TVNHomeActivity home = startHome();
        View page = openTab(home, 0);
        ListView list = page.findViewById(R.id.content_list_view);
        // The first page gives 7 rows: urgent, the 5 contents of the page, and the kicker.
        waitFor(() -> list.getCount() == 7);

        list.setSelection(6);
        // Selecting the last row reaches the end of the list, which asks for page 2. Its contents
        // raise the count to at least 12.
        waitFor(() -> list.getCount() >= 12);
        // Exactly one page-2 request: reaching the end more than once must not fetch the page
        // again.
        assertEquals(1, requests(since, "/topic/list.json?topicId=999999999999&page=2"));

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        SwipeRefreshLayout swipe = page.findViewById(R.id.sl_swipe_refresh_home);
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 down to 400 in 20-pixel steps goes well past the refresh trigger
        // distance.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        // The spinner tells its listener once its animation ends; Robolectric runs no view animations.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field, so reflection is the only way to fire the refresh the
        // animation would have fired.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh replaces the loaded pages: the list falls back to the 7 rows of page 1, and
        // the spinner stops.
        waitFor(() -> list.getCount() == 7 && !swipe.isRefreshing());
        // endsWith matches only the first-page URL, not the page=2 one. The two requests are the
        // start and the refresh, and the kicker is fetched again in the same way.
        assertEquals(2, requests(since, "/topic/list.json?topicId=999999999999"));
        assertEquals(2, requests(since, "/kicker.json"));
    }

    /** The kicker goes second, after the first content: a first page without contents still gets it. */
    @Test
    public void kickerAndUrgentFitAnEmptyFirstPage() {
        TVNContentPage empty = new TVNContentPage();
        empty.setItems(new ArrayList<>());
        TVNContentListBuilder builder = new TVNContentListBuilder();
        builder.appendDataWithType(new Gson().toJson(empty), TVNContentListBuilder.CONTENTLIST);
        builder.appendDataWithType(new Gson().toJson(new TVNKicker.Builder().setLayoutId("0").build()), TVNContentListBuilder.KICKER);
        builder.appendDataWithType(new Gson().toJson(new UrgentListItem.Builder().setTitle("T").setEpigraph("E").build()), TVNContentListBuilder.URGENT);

        List<Object> items = builder.build().getItems();
        // The empty page adds nothing, so only the urgent and kicker items remain. Urgent comes
        // first even though it was appended last.
        assertEquals(2, items.size());
        assertTrue(items.get(0) instanceof UrgentListItem);
        assertTrue(items.get(1) instanceof TVNKicker);
    }
}

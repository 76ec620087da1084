/*
 * Drives the topic list screen against the test server. It covers paging, the in-list ad, pull to
 * refresh, the long-press menu for read later and sharing, and the toolbar's favourite-topic
 * toggle. Row ids are read from the adapter, with ad rows reported as "ad", so their order and
 * count compare as plain lists. The refresh step puts a new content first in the server's content
 * list. It removes that content in finally, so other tests see the list unchanged.
 */
package com.welravex.mobile.contentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentlist.cells.AdCellView;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cms.Contents;

public class ContentListTest extends AppTest {

    private static final String TOPIC = "{\"topicId\":\"1000100\"}";

    /** A topic's list pages on scrolling, shows its list ad, reloads on pull and offers read later and share. */
    @Test
    public void topicList() throws Exception {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_LIST", TOPIC, null, null);
        TVNContentListActivity list = follow(home);
        ListView rows = list.findViewById(R.id.content_list_view);
        // Waits for the first page to bind before any rows are counted.
        waitFor(() -> rows.getChildCount() > 1);
        // A page holds 5 contents; app.json's banner_list for the layout puts an ad at row 3.
        assertEquals(6, ids(rows).size());
        assertEquals("ad", ids(rows).get(2));

        // Selecting row 2 brings the ad cell on screen so it binds and loads its banner, because
        // adText reads only visible children.
        rows.setSelection(2);
        waitFor(() -> adText(rows) != null && adText(rows).length() > 0);
        assertEquals("Ad /cms/list_1", adText(rows));

        // Selecting the last row asks for the next page. The list then holds more than the first
        // page's 6 rows.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        waitFor(() -> ids(rows).size() > 6);

        // A content published after the list opened appears on pulling to refresh. Robolectric runs
        // view animations without View.onAnimationEnd, where the spinner calls its listener, so
        // the listener is called as that end would.
        Map<String, Object> published = new LinkedHashMap<>(Contents.find(server, "TVNNWS20171117_0007"));
        // A copy of an existing content gets a new id and its own publishedDate. It is inserted at
        // index 0 so the refreshed first row can be recognised by that id.
        published.put("id", "TVNNWS20171118_0001");
        published.put("publishedDate", 1511000000.0);
        Contents.all(server).add(0, published);
        try {
            SwipeRefreshLayout swipe = list.findViewById(R.id.sl_swipe_refresh_content_list);
            // Marks the layout as refreshing, as a pull would. The wait below ends once the app
            // clears that state after reloading.
            swipe.setRefreshing(true);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> !swipe.isRefreshing());
            assertEquals("TVNNWS20171118_0001", ids(rows).get(0));
        } finally {
            Contents.all(server).remove(published);
        }

        // After scrolling back to the top, the wait ensures the second visible child is adapter
        // position 1, so cell and content below refer to the same row.
        rows.setSelection(0);
        waitFor(() -> rows.getChildAt(1) != null && rows.getPositionForView(rows.getChildAt(1)) == 1);
        View cell = rows.getChildAt(1);
        TVNContent content = (TVNContent) rows.getAdapter().getItem(1);
        // The long-click listener is called directly for position 1, as the list would call it on
        // a long press.
        rows.getOnItemLongClickListener().onItemLongClick(rows, cell, 1, 0);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Guardar para leer más tarde", options.getListView().getAdapter().getItem(0));
        // Option 0 saves the row. The cell's read-later mark shows at once, the message follows,
        // and the stored first item equals the row's content.
        options.getListView().performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_read_later_image).getVisibility());
        waitFor(() -> texts(list.findViewById(R.id.coordinator_content_list)).contains("Guardado en Leer más tarde"));
        assertEquals(content, TVNReadLaterPersistenceManager.getInstance().getAllReadLaterNews(list).get(0));

        // Long-pressing the saved row again turns the first option into removal. Option 2 is
        // Twitter, whose intent carries the title and share URL in the text query parameter.
        rows.getOnItemLongClickListener().onItemLongClick(rows, cell, 1, 0);
        options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("[Eliminar de Leer más tarde, Compartir en Facebook, Compartir en Twitter]", items(options).toString());
        options.getListView().performItemClick(null, 2, 0);
        Intent tweet = shadowOf(list).getNextStartedActivity();
        assertEquals(content.getTitle() + " - " + content.getShareUrl(), Uri.parse(tweet.getDataString()).getQueryParameter("text"));
    }

    /** The favourite action adds the list's topic to the user's topics and removes it again. */
    @Test
    public void favouriteTopic() {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_LIST", "{\"topicId\":\"1000200\"}", null, null);
        TVNContentListActivity list = follow(home);
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // The wait covers both the toolbar title loading and the favourite action becoming
        // visible, since clicking a hidden item would not test the toggle.
        waitFor(() -> "Política".contentEquals(toolbar.getTitle()) && toolbar.getMenu().findItem(R.id.action_favorite_topic).isVisible());
        shadowOf(list).clickMenuItem(R.id.action_favorite_topic);
        waitFor(() -> texts(list.findViewById(R.id.coordinator_content_list)).contains("Política se ha añadido a tus temas"));
        assertTrue(TVNTopicsHelper.getInstance().isSectionIdAnUserTopics("1000200"));
        assertEquals(R.drawable.actionbar_mark_mytopics_on, shadowOf(toolbar.getMenu().findItem(R.id.action_favorite_topic).getIcon()).getCreatedFromResId());
        shadowOf(list).clickMenuItem(R.id.action_favorite_topic);
        waitFor(() -> texts(list.findViewById(R.id.coordinator_content_list)).contains("Política se ha eliminado de tus temas"));
        assertFalse(TVNTopicsHelper.getInstance().isSectionIdAnUserTopics("1000200"));
    }

    /**
     * Maps every adapter row to its content id, or to "ad" for any other item, whether or not the
     * row is on screen.
     */
    private static List<String> ids(ListView rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            ids.add(item instanceof TVNContent ? ((TVNContent) item).getContentId() : "ad");
        }
        return ids;
    }

    /**
     * Joins the texts of the first visible ad cell. It returns null while no ad cell is on screen,
     * hence the null check in the waits.
     */
    private static String adText(ListView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof AdCellView) {
                return String.join("", texts(rows.getChildAt(i)));
            }
        }
        return null;
    }

    /**
     * Collects the dialog's option labels in order, so all three can be compared as one string.
     */
    private static List<CharSequence> items(AlertDialog dialog) {
        List<CharSequence> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            items.add((CharSequence) dialog.getListView().getAdapter().getItem(i));
        }
        return items;
    }

}

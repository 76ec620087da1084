/*
 * Walks the read-later flow. One news item is saved from the long-press menu of the Nacionales tab
 * and another from the detail screen's menu, and then the read-later screen is opened from the
 * drawer. The list must put the later save first, and a row tap must request that content from the
 * server. Deleting through the long-press menu must shrink both the list and the persisted store
 * to one item.
 */
package com.welravex.mobile.readlater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.contentdetail.ContentDetailPagerActivity;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.videofeedhtml.HomeSteps;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ReadLaterTest extends AppTest {

    @Test
    public void savedContentsAreListedNewestFirstOpenedAndDeleted() {
        TVNHomeActivity home = startHome();
        ListView nationals = HomeSteps.openTab(home, "Nacionales");
        HomeSteps.longPress(nationals, "TVNNWS20171117_0006");
        HomeSteps.choose(home.getString(R.string.tvn_content_menu_save));
        HomeSteps.tap(nationals, "TVNNWS20171117_0007");
        ContentDetailPagerActivity detail = follow(home);
        waitFor(() -> HomeSteps.showsPage(detail));
        // This save goes through the detail screen's menu item, so both save paths are covered.
        shadowOf(detail).clickMenuItem(R.id.action_read_later);

        drawerRow(home, "Leer más tarde").performClick();
        TVNReadLaterActivity readLater = follow(home);
        ListView rows = readLater.findViewById(R.id.lv_content_list_readlater);
        assertEquals(List.of("TVNNWS20171117_0007", "TVNNWS20171117_0006"), ids(rows));

        // Only requests made after this count are searched, so an earlier load of the same content
        // cannot satisfy the wait.
        int since = server.requests().size();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        follow(readLater);
        waitFor(() -> HomeSteps.asked(server, since, "content.json?contentId=TVNNWS20171117_0007"));

        // The long-click listener is called directly, with the second row's view as position 1 and
        // id 1.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(1, null, rows), 1, 1);
        HomeSteps.choose(readLater.getString(R.string.tvn_readlater_menu_delete));
        assertEquals(List.of("TVNNWS20171117_0007"), ids(rows));
        // The persistence manager is checked too, so the delete must reach storage and not only
        // the adapter.
        assertEquals(1, TVNReadLaterPersistenceManager.getInstance().getAllReadLaterNews(readLater).size());
    }

    private static List<String> ids(ListView rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView is given no view to reuse, and the content id is read off the returned cell
            // view for each position.
            ids.add(((TVNReadLaterCellView) rows.getAdapter().getView(i, null, rows)).getContent().getContentId());
        }
        return ids;
    }
}

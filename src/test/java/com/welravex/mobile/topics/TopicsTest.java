/*
 * Covers the two topic screens through firstPage, which waits for three group tabs and the list of
 * the first page. The explorer, opened from the drawer, shows groups as tabs, filters topics
 * through the toolbar search and opens a content list for the tapped topic. The selection screen
 * toggles a topic into and out of the user topics, stores it in shared preferences and sets off
 * digest requests to the server. On back it returns a result code and extra that make the home
 * request the digest again.
 */
package com.welravex.mobile.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welravex.mobile.configuration.TVNConstants.RESULTCODE_TOPICSELECTION_ACTIVITY;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.contentlist.TVNContentListActivity;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TopicsTest extends AppTest {

    /**
     * The type bound lets both the explorer and the selection screen be passed in.
     */
    private static <T extends TVNTopicActivity> ListView firstPage(T topics) {
        TabLayout tabs = topics.findViewById(R.id.topics_tabs);
        waitFor(() -> tabs.getTabCount() == 3 && topics.findViewById(R.id.topics_list_view) != null);
        return topics.findViewById(R.id.topics_list_view);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a TVNTopic, and its name is what the assertions compare.
            names.add(((TVNTopic) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void explorerShowsGroupsAsTabsFiltersAndOpensATopicList() {
        TVNHomeActivity home = startHome();
        drawerRow(home, "Todos los temas").performClick();
        TVNTopicExplorerActivity explorer = follow(home);
        ListView page = firstPage(explorer);
        TabLayout tabs = explorer.findViewById(R.id.topics_tabs);
        assertEquals("Multimedia", tabs.getTabAt(2).getText().toString());
        assertEquals("[Nacionales, Política, Judiciales, Internacionales]", names(page).toString());

        MenuItem search = ((Toolbar) explorer.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("NAL", false);
        waitFor(() -> names(explorer.findViewById(R.id.topics_list_view)).size() == 2);
        ListView found = explorer.findViewById(R.id.topics_list_view);
        assertEquals("[Nacionales, Internacionales]", names(found).toString());

        // Position 1 of the filtered list is Internacionales, whose topic id 1000400 must become
        // the content list's layout params.
        shadowOf(found).performItemClick(1);
        TVNContentListActivity list = follow(explorer);
        assertEquals("{\"topicId\":\"1000400\"}", list.getLayoutParams());
    }

    @Test
    public void selectionAddsAndRemovesUserTopicsAndTellsTheHome() {
        TVNHomeActivity home = startHome();
        drawerRow(home, home.getString(R.string.tvn_home_drawer_my_topics)).performClick();
        TVNTopicSelectionActivity selection = follow(home);
        ListView page = firstPage(selection);
        // The third topic of the first page starts outside the user topics, which the first tap
        // must change.
        TVNTopic judicial = (TVNTopic) page.getAdapter().getItem(2);
        assertFalse(TVNTopicsHelper.getInstance().isSectionAnUserTopic(judicial));
        int digests = digestRequests();

        shadowOf(page).performItemClick(2);
        assertTrue(TVNTopicsHelper.getInstance().isSectionAnUserTopic(judicial));
        // The stored string must contain the quoted id 1000300, so the topic is persisted on the
        // tap itself.
        assertTrue(selection.getSharedPreferences("userTopics", Context.MODE_PRIVATE).getString("userTopics", "").contains("\"1000300\""));
        // A digest request beyond the baseline count shows the change reached the server.
        waitFor(() -> digestRequests() > digests);
        drawerRow(home, "Judiciales");

        shadowOf(page).performItemClick(2);
        // A second tap on the same position removes the topic again, this time checked by id.
        assertFalse(TVNTopicsHelper.getInstance().isSectionIdAnUserTopics("1000300"));

        selection.onBackPressed();
        // Going back must set the topic-selection result code and put the change value under the
        // change key.
        assertEquals(RESULTCODE_TOPICSELECTION_ACTIVITY, shadowOf(selection).getResultCode());
        Intent result = shadowOf(selection).getResultIntent();
        assertEquals(TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_VALUE,
                result.getIntExtra(TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_KEY, -1));
        int reloads = digestRequests();
        // The home receives the selection's result as if returning from it and must then request
        // the digest again.
        shadowOf(home).receiveResult(selection.getIntent(), RESULTCODE_TOPICSELECTION_ACTIVITY, result);
        waitFor(() -> digestRequests() > reloads);
    }

    private static int digestRequests() {
        // Counts every recorded request containing /digest.json, so comparing with an earlier
        // count detects new fetches.
        return (int) server.requests().stream().filter(r -> r.contains("/digest.json")).count();
    }
}

/*
 * Tests that the topic list opened from the home shows the banner assigned to its layout, and that
 * a list ad cell bound again still holds one banner. A second test checks that opening the list
 * records a screen view with the analytics tracker and pushes page-view events. Both tests reach
 * the screen through the same navigation helper. The tracking test counts the pushed events before
 * navigating, so it asserts only their growth.
 */
package com.welravex.mobile.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.PageViewEvent;
import com.google.android.gms.analytics.Tracker;
import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.contentlist.TVNContentListActivity;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import adnetwork.BannerView;

public class AdsAndTrackingTest extends AppTest {

    /**
     * Opens topic 1000100's list from a fresh home screen and returns the screen that the home
     * started.
     */
    private TVNContentListActivity openNationals() {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_LIST", "{\"topicId\":\"1000100\"}", null, null);
        return follow(home);
    }

    @Test
    public void screenShowsTheBannerThatAppJsonAssignsToItsLayout() {
        TVNContentListActivity list = openNationals();
        ViewGroup container = list.findViewById(R.id.ad_container);
        waitFor(() -> container.getChildCount() > 0 && ((BannerView) container.getChildAt(0)).getText().length() > 0);
        assertEquals("Ad /cms/list_bottom", ((BannerView) container.getChildAt(0)).getText().toString());

        // A list ad cell bound again, as on scrolling, still holds one banner.
        ListView rows = list.findViewById(R.id.content_list_view);
        waitFor(() -> rows.getChildCount() > 1);
        // The view returned first is passed back as convertView, so the adapter rebinds a reused
        // cell for row 2. A cell that added a banner on every bind would then hold two.
        ViewGroup cell = (ViewGroup) rows.getAdapter().getView(2, rows.getAdapter().getView(2, null, rows), rows);
        assertEquals(1, ((ViewGroup) cell.findViewById(R.id.cell_contentlist_ad_container)).getChildCount());
    }

    @Test
    public void screenViewsReachTheAnalyticsServices() throws Exception {
        // Counted before navigating because the SDK's list may already hold events from the home
        // screen, so only an increase is asserted.
        int pushed = CxenseSdk.getInstance().getPushedEvents().size();
        openNationals();

        // The Tracker sits in the private mAnalytics field, so it is read by reflection; renaming
        // that field makes getDeclaredField throw and the test fail.
        Field field = TVNAnalyticsTrackerManager.class.getDeclaredField("mAnalytics");
        field.setAccessible(true);
        List<Map<String, String>> hits = ((Tracker) field.get(TVNAnalyticsTrackerManager.getTracker())).getHits();
        assertTrue(hits.stream().anyMatch(hit -> "screenview".equals(hit.get("type")) && "TVN_LAYOUT_LIST".equals(hit.get("screen"))));

        List<PageViewEvent> events = CxenseSdk.getInstance().getPushedEvents();
        assertTrue(events.size() > pushed);
    }
}

/*
 * Tests the widget screen that the drawer's "Clima" row opens. It loads the widget's page, and the
 * page's links are sent to a gallery, a topic list or the outside browser, while a mail link
 * starts nothing. A layout call whose params name no widget shows the empty-content error instead.
 * assertOpened reads the next started activity and the params it was given.
 */
package com.welravex.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentlist.TVNContentListActivity;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.photogallery.TVNPhotoGalleryActivity;

import org.junit.Test;

import java.util.List;

public class WidgetTest extends AppTest {

    @Test
    public void menuLoadsTheWidgetPageAndRoutesItsLinks() throws Exception {
        TVNHomeActivity home = startHome();
        drawerRow(home, "Clima").performClick();
        WidgetActivity widget = follow(home);
        waitFor(() -> widget.findViewById(R.id.webview_widget) != null);
        WebView web = widget.findViewById(R.id.webview_widget);
        // The host comes from the tvn.baseUrl system property, so the expected URL follows the
        // server the run uses.
        String page = "https://" + System.getProperty("tvn.baseUrl") + "/widgets/clima.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // app.json gives the widget screen a banner with no ad unit: it fails and takes no room.
        waitFor(() -> widget.findViewById(R.id.ad_container).getHeight() == 0);

        // The user follows the page's links, in the page's order: a gallery, a topic list, a web page.
        List<String> links = links(page);
        // Every link goes through the client that the screen set on its WebView.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, links.get(0));
        assertOpened(widget, TVNPhotoGalleryActivity.class, "contentId", "TVNPGL20171117_0001");
        client.shouldOverrideUrlLoading(web, links.get(1));
        assertOpened(widget, TVNContentListActivity.class, "topicId", "1000100");
        client.shouldOverrideUrlLoading(web, links.get(2));
        // A link to no app screen is opened outside the app with ACTION_VIEW, carrying the same
        // URL.
        Intent browser = shadowOf(widget).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(links.get(2), browser.getDataString());

        // A mail link leads to no screen of the app: the tap changes nothing.
        shadowOf(widget).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(web, "mailto:redaccion@news-site.example");
        assertNull(shadowOf(widget).getNextStartedActivity());
    }

    @Test
    public void paramsWithoutAWidgetShowTheError() {
        TVNHomeActivity home = startHome();
        // The datas parameter is an empty JSON object, percent-encoded, so no widget is named.
        TVNLayoutManager.getInstance().navigate(home, "bkm://navigation/panel?lid=TVN_LAYOUT_WIDGET&datas=%7B%7D");
        WidgetActivity widget = follow(home);
        TextView error = widget.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No hay contenidos disponibles", error.getText().toString());
    }

    /**
     * The started screen gets its params as one string extra; it is parsed into a map so that a
     * single key can be checked.
     */
    private static void assertOpened(WidgetActivity from, Class<?> screen, String key, String value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, TVNUrlHelper.getParamRepresentationForString(next.getStringExtra(TVNLayoutManager.kLayoutParamsKey)).get(key));
    }

}

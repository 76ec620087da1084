/*
 * Checks the layout manager's navigate entry points from a home screen. A layout id starts its
 * screen with the id as an extra, and navigate returns true. A layout id the test expects refused
 * returns false. A panel URL starts the layout named by its lid query, with datas as its params. A
 * web URL becomes a VIEW intent carrying that URL. Each test reads the intent that the home's
 * shadow recorded.
 */
package com.welravex.mobile.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welravex.AppTest;
import com.welravex.mobile.contentlist.TVNContentListActivity;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.readlater.TVNReadLaterActivity;

import org.junit.Test;

public class NavigationTest extends AppTest {

    @Test
    public void layoutIdOpensItsScreenWithItsParams() {
        TVNHomeActivity home = startHome();
        assertTrue(TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_READLATER", null, null, null));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TVNReadLaterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TVN_LAYOUT_READLATER", intent.getStringExtra(TVNLayoutManager.kLayoutIdKey));

        // The boolean separates layouts that navigate opens, such as the read-later one above,
        // from this one, which the test expects it to refuse.
        assertFalse(TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_TVGRID", null, null, null));
    }

    @Test
    public void panelUrlOpensTheLayoutItNames() {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%221000100%22%7D");
        TVNContentListActivity list = follow(home);
        assertEquals("TVN_LAYOUT_LIST", list.getLayoutId());
        assertEquals("{\"topicId\":\"1000100\"}", list.getLayoutParams());
    }

    @Test
    public void webUrlGoesToTheBrowser() {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "https://www.news-site.example/pass/");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.news-site.example/pass/", intent.getDataString());
    }
}

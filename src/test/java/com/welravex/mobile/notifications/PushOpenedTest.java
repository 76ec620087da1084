/*
 * Checks where opening a push notification leads. A OneSignal open event carrying a url action is
 * delivered, and open drains every activity the application was asked to start, reducing each to
 * its simple class name plus its layout params. A routable layout must put its screen over the
 * home, and an unknown layout must leave only the home. With the app-block feature switched on,
 * the login screen must come first instead.
 */
package com.welravex.mobile.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OneSignal;
import com.welravex.AppTest;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.support.features.FeatureManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushOpenedTest extends AppTest {

    private static final String HOME = "TVNHomeActivity";

    /** The screens the notification started, the last one (on top) first. */
    private static List<String> open(String url) throws Exception {
        // The payload has action "a" set to "url" and the deep link in "v"; the started intents
        // are read straight after delivery.
        OneSignal.deliverNotificationOpened(new JSONObject().put("a", "url").put("v", url));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes each intent from the shadow's queue, so the loop empties
        // it and a later open sees only its own starts.
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            String params = intent.getStringExtra(TVNLayoutManager.kLayoutParamsKey);
            // The regex drops everything up to the last dot, so
            // com.welravex.mobile.home.TVNHomeActivity becomes TVNHomeActivity; params, when
            // present, follow after one space.
            started.add(intent.getComponent().getClassName().replaceAll(".*\\.", "") + (params == null ? "" : " " + params));
        }
        return started;
    }

    @Test
    public void openedNotificationOpensTheHomeAndItsScreenOnTop() throws Exception {
        // The datas query value is percent-encoded JSON and must arrive decoded as the detail
        // screen's layout params.
        assertEquals(Arrays.asList("ContentDetailPagerActivity {\"contentId\":\"TVNNWS20171117_0003\"}", HOME),
                open("bkm://navigation/panel?lid=TVN_LAYOUT_DETAIL&datas=%7B%22contentId%22%3A%22TVNNWS20171117_0003%22%7D"));
        assertEquals(Arrays.asList("TVNContentListActivity {\"topicId\":\"1000200\"}", HOME),
                open("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%221000200%22%7D"));
    }

    @Test
    public void unroutableNotificationOpensTheHome() throws Exception {
        assertEquals(Arrays.asList(HOME), open("bkm://navigation/panel?lid=TVN_LAYOUT_NOWHERE"));
    }

    @Test
    public void appBlockedForAnonymousUsersOpensTheLogin() throws Exception {
        // setFeatureStatus is reached through reflection with setAccessible, turning
        // FEATURE_BLOCK_APP_BY_USER on in the shared FeatureManager instance before the
        // notification is opened.
        Method status = FeatureManager.class.getDeclaredMethod("setFeatureStatus", String.class, boolean.class);
        status.setAccessible(true);
        status.invoke(FeatureManager.getInstance(), FeatureManager.FEATURE_BLOCK_APP_BY_USER, true);

        assertEquals(Arrays.asList("LoginActivity", HOME),
                open("bkm://navigation/panel?lid=TVN_LAYOUT_DETAIL&datas=%7B%22contentId%22%3A%22TVNNWS20171117_0003%22%7D"));
    }
}

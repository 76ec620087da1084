/*
 * Reports screen views to the Cxense analytics SDK and fetches the user's audience segments from
 * it. init installs a credentials provider on the shared SDK configuration. Each public view
 * method maps a screen to a page-view event, keyed either by URL or by content id and tagged with
 * the same site id. The event is pushed and then tracked for active time. getSegments asks for the
 * segments of the SDK's default user within one site group and reports the outcome through
 * SegmentsCallback.
 */
package com.welravex.mobile.cxense;

import android.util.Log;

import com.cxense.cxensesdk.CredentialsProvider;
import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.LoadCallback;
import com.cxense.cxensesdk.exceptions.CxenseException;
import com.cxense.cxensesdk.model.PageViewEvent;
import com.cxense.cxensesdk.model.UserIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CxenseManager {
    private static final String CXENSE_API_KEY = "CXENSE_API_KEY_PLACEHOLDER";
    private static final String CXENSE_USER_NAME = "analytics@mail.example";

    /**
     * SITE_ID tags every page-view event built here; SITE_GROUP_ID scopes the segment lookup in
     * getSegments.
     */
    private static final String SITE_ID = "1131774227271421810";
    private static final String SITE_GROUP_ID = "1144158960926616675";

    public static void init() {
        CxenseSdk sdkInstance = CxenseSdk.getInstance();
        sdkInstance.getConfiguration().setCredentialsProvider(new CredentialsProvider() {
            @Override
            public String getApiKey() {
                return CXENSE_API_KEY;
            }

            @Override
            public String getUsername() {
                return CXENSE_USER_NAME;
            }
        });
    }

    /**
     * contentId is not sent: the event is identified by its name and URL only.
     */
    public static void viewContent(String contentId, String contentName, String contentUrl) {
        pageViewByUrl(contentName, contentUrl);
    }

    public static void viewHome() {
        pageViewByUrl("Home", "https://www.news-site.example/");
    }

    /**
     * Lists are reported by id and name with no URL, unlike the other screens.
     */
    public static void viewList(String listId, String listName) {
        pageViewById(listId, listName);
    }

    public static void viewTVNPass() {
        pageViewByUrl("TVN Pass", "https://www.news-site.example/pass/");
    }

    public static void viewTVNPassHighlights() {
        pageViewByUrl("TVN Pass Highlight", "https://www.news-site.example/pass/#highlights");
    }

    public static void viewLoginPage() {
        pageViewByUrl("Iniciar sesión", "https://www.news-site.example/usuarios/login.html");
    }

    public static void viewNewUserPage() {
        pageViewByUrl("Nuevo Registro", "https://www.news-site.example/usuarios/registro.html");
    }

    /**
     * Builds an event with a page name and content id and pushes it, then starts active-time
     * tracking for that event. Any exception from the tracking step is caught here and does not
     * reach the screen that made the call.
     */
    private static void pageViewById(String id, String title) {
        PageViewEvent.Builder builder = new PageViewEvent.Builder(SITE_ID);
        PageViewEvent pageViewEvent = builder
                .setPageName(title)
                .setContentId(id)
                .build();

        CxenseSdk.getInstance().pushEvents(pageViewEvent);
        try {
            // Tracking needs the event id, so it is skipped when the built event has none.
            if (pageViewEvent.getEventId() != null) {
                CxenseSdk.getInstance().trackActiveTime(pageViewEvent.getEventId());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as pageViewById, but the event carries a location URL instead of a content id.
     */
    private static void pageViewByUrl(String title, String url) {
        PageViewEvent.Builder builder = new PageViewEvent.Builder(SITE_ID);
        PageViewEvent pageViewEvent = builder
                .setPageName(title)
                .setLocation(url)
                .build();

        CxenseSdk.getInstance().pushEvents(pageViewEvent);
        try {
            if (pageViewEvent.getEventId() != null) {
                CxenseSdk.getInstance().trackActiveTime(pageViewEvent.getEventId());
            }
        } catch (Exception e) {
        }
    }

    /**
     * getSegments calls onSuccess only with a non-empty list; a missing user id, a failed request
     * or an empty result all go to onError.
     */
    public interface SegmentsCallback {
        void onSuccess(List<String> data);

        void onError(Throwable error);
    }

    public static void getSegments(final SegmentsCallback callback) {
        CxenseSdk sdkInstance = CxenseSdk.getInstance();
        String defaultUserId = sdkInstance.getDefaultUserId();
        Log.d("CxenseConfiguration", "Default User Id: " + defaultUserId);
        // Without a default user id no request is made and the caller gets an error right away.
        if (defaultUserId == null) {
            callback.onError(new Throwable("Empty user id"));
            return;
        }


        List<UserIdentity> userIds = new ArrayList<UserIdentity>();
        // The default id, with type "cx", is the only identity sent in the lookup.
        userIds.add(new UserIdentity(defaultUserId, "cx"));
        try {
            sdkInstance.getUserSegmentIds(userIds, Collections.singletonList(SITE_GROUP_ID), new LoadCallback<List<String>>() {

                public void onSuccess(List<String> data) {
                    Log.d("CxenseConfiguration", data.toString());
                    // An empty segment list is turned into an error, so onSuccess always gets at
                    // least one segment.
                    if (data.size() == 0) callback.onError(new Throwable("Empty segments"));
                    else callback.onSuccess(data);
                }

                public void onError(Throwable exception) {
                    Log.e("CxenseConfiguration", exception.getLocalizedMessage());
                    callback.onError(exception);
                }
            });

        } catch (CxenseException cxenseException) {
            // Exceptions thrown while starting the request are only logged.
            Log.e("CxenseConfiguration", "CxenseException: " + cxenseException.getLocalizedMessage());
        } catch (Exception e) {
            Log.e("CxenseConfiguration", "Exception: " + e.getLocalizedMessage());
        } catch (Throwable throwable) {
            Log.e("CxenseConfiguration", "Throwable: " + throwable.getLocalizedMessage());
        }

    }
}

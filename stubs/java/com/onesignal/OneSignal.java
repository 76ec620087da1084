package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK (not the vendor's code): a push service that is not rebuilt
 * here. It keeps the tags it is sent and answers getTags with them; deliverNotificationOpened plays
 * the push service's part, handing an opened notification to the registered handler.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static final String userId = UUID.randomUUID().toString();
    private static JSONObject tags = new JSONObject();
    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(userId, null);
    }

    public static void sendTags(JSONObject newTags) {
        Iterator<String> keys = newTags.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                tags.put(key, newTags.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Answers later, on the main thread, with a copy of the tags kept so far. */
    public static void getTags(final GetTagsHandler handler) {
        final String copy = tags.toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                handler.tagsAvailable(new JSONObject(copy));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** What the push service does when the user opens a notification carrying this data. */
    public static void deliverNotificationOpened(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(additionalData));
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}

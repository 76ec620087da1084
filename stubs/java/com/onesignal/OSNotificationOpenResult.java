package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's opened-notification result (not the vendor's code).
 */
public class OSNotificationOpenResult {

    public OSNotification notification = new OSNotification();

    OSNotificationOpenResult(JSONObject additionalData) {
        notification.payload.additionalData = additionalData;
    }
}

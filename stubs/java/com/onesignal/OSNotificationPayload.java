package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for a OneSignal notification payload (not the vendor's code).
 */
public class OSNotificationPayload {

    public JSONObject additionalData;
}

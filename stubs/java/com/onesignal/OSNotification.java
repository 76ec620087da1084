package com.onesignal;

/**
 * Stand-in for a OneSignal notification (not the vendor's code).
 */
public class OSNotification {

    public OSNotificationPayload payload = new OSNotificationPayload();
}

package com.gimbal.android;

import android.app.Application;

/**
 * Stand-in for the Gimbal location SDK (not the vendor's code): a device-side service that is not
 * rebuilt here. It keeps the API key and whether it was started, and senses no places.
 */
public class Gimbal {

    private static String apiKey;
    private static boolean started;

    public static void setApiKey(Application application, String key) {
        apiKey = key;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void start() {
        started = apiKey != null;
    }

    public static void stop() {
        started = false;
    }
}

package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (not the vendor's code): an analytics service with no client that
 * runs beside the Play services libraries here. Its trackers keep the hits they are sent.
 */
public class GoogleAnalytics {

    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}

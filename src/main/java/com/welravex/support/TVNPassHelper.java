/*
 * Detects, launches, or opens the store page for the app whose package id is held in packageName,
 * and records tracking events before each launch attempt.
 */
package com.welravex.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.support.tracking.TrackingManager;

public class TVNPassHelper {
    private static final String packageName = "com.streann.tvnpass";

    /**
     * Counts the app as installed only when the package manager returns a launch intent, so a
     * package that has no launcher entry also reads as absent.
     */
    public static boolean isTVNPassInstalled(Context context) {
        return getTVNPassIntent(context) != null;
    }

    private static Intent getTVNPassIntent(final Context context) {

        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    private static Intent getTVNPassMarketPlaceIntent(final Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public static void launchTVNPass(final Context context) {
        TVNAnalyticsTrackerManager.startTrackingLive();
        // Both tracking calls run before the intent lookup, so they are recorded even when the app
        // is missing and nothing gets started.
        TrackingManager.getInstance().launchTvnPass();
        Intent intent = getTVNPassIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void openTVNPassInPlayStore(final Context context) {
        context.startActivity(getTVNPassMarketPlaceIntent(context));
    }
}

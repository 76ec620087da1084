/*
 * Recognizes web links by their scheme and opens them in another app through an ACTION_VIEW
 * intent, returning whether one was started.
 */
package com.welravex.mobile.schemes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens http and https links outside the app, in whatever app views them.
 */
public class SchemeHttp implements Scheme {

    @Override
    public boolean canManagerUrl(String url) {
        if (url == null) {
            return false;
        }
        // A URL with no scheme yields null, which equalsIgnoreCase treats as no match; the
        // comparison ignores case.
        String scheme = Uri.parse(url).getScheme();
        return Constants.SCHEME_HTTP.equalsIgnoreCase(scheme) || Constants.SCHEME_HTTPS.equalsIgnoreCase(scheme);
    }

    @Override
    public boolean executeUrl(Activity activity, String url) {
        if (!canManagerUrl(url)) {
            return false;
        }
        // With no app able to view the link, startActivity throws ActivityNotFoundException,
        // caught so the call returns false instead of crashing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean consumeUrl(String url) {
        // Returns true for every URL, whatever its scheme.
        return true;
    }
}

/*
 * Contract for deep-link handlers: match a URL, run it, and decide whether later handlers may also
 * run.
 */
package com.welravex.mobile.schemes;

import android.app.Activity;

public interface Scheme {

    boolean canManagerUrl(String url);

    boolean executeUrl(Activity activity, String url);

    boolean consumeUrl(String url);

}

/*
 * Fetches the app configuration document, stores the built result in a class-wide static field,
 * and hands it to the response listener inherited from TVNServiceRequest. When mFakeEnabled is
 * set, launchConnection schedules a load of the bundled test_app.json asset after seven seconds.
 * Otherwise it issues a Volley GET against the app.json path. Every successful load overwrites
 * sAppInfo, so launchConnectionOffline and getAppInfo return whatever the most recent load in any
 * instance produced, or null before the first one.
 */
package com.welravex.mobile.comunications;

import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.BKMAppInfo;
import com.welravex.mobile.beans.TVNAppInfo;
import com.welravex.mobile.builder.TVNAppBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNAdsHelper;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TVNAppRequest extends TVNServiceRequest<BKMAppInfo> {

    private static final String TAG = "URL";
    private static final String TVN_PATH_APP = TVNConfiguration.getBasePath() + "/app.json";

    /**
     * Shared by all instances. Both load paths write it, and launchConnectionOffline and
     * getAppInfo read it.
     */
    private static BKMAppInfo sAppInfo = null;

    private boolean mFakeEnabled = false;

    private void launchFake() {
        // The Timer thread runs the task once after 7000 ms. The work is then posted to the main
        // looper, so the listener runs on the main thread, as it does with Volley's default
        // response delivery.
        Timer timer = new Timer();

        TimerTask action = new TimerTask() {
            @Override
            public void run() {

                // mContext must still be non-null when the timer fires, seven seconds after
                // launchConnection.
                Handler mainHandler = new Handler(mContext.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        String appInfo = TVNServiceFakeHelper.getContentForAssetAtPath(mContext,"test_app.json");

                        TVNAppBuilder appInfoBuilder = new TVNAppBuilder();
                        appInfoBuilder.appendData(appInfo);

                        BKMAppInfo appInfoBuilded = (BKMAppInfo) appInfoBuilder.build();

                        mResponseListener.onResponse(appInfoBuilded);
                        // The listener is called before sAppInfo is stored, so a listener that
                        // calls getAppInfo synchronously sees the previous value.
                        sAppInfo = appInfoBuilded;
                    }
                };

                mainHandler.post(myRunnable);
            }
        };

        timer.schedule(action, 7000);
    }

    private void launchConnectionOnline(String url) {
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        TVNAppBuilder builder = new TVNAppBuilder();
                        builder.appendData(response.toString());

                        // The cast assumes the builder produced a TVNAppInfo. A null result passes
                        // the cast, is stored in sAppInfo, skips the ads step and is still
                        // forwarded to the listener.
                        TVNAppInfo appInfo = (TVNAppInfo) builder.build();
                        sAppInfo = appInfo;
                        if (appInfo != null) {
                            // Ads information reaches the shared helper before the listener runs,
                            // so listener code can already read it.
                            TVNAdsHelper.getInstance().setAdsInformation(appInfo.getAdsInformation());
                        }
                        mResponseListener.onResponse(appInfo);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With no error listener, a failure is dropped instead of causing a
                        // NullPointerException.
                        if (mErrorListener == null) {
                            return;
                        }
                        mErrorListener.onErrorResponse(error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        };

        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(jsObjRequest);
    }

    @Override
    public void launchConnection() {
        if (mFakeEnabled) {
            launchFake();
            return;
        }
        // String.format substitutes the service version into any format specifiers in the path. A
        // path with no specifiers comes back unchanged, because extra arguments are ignored.
        String path = String.format(TVN_PATH_APP, TVNConfiguration.getServiceVersion());
        String url = getUrl(TVNConfiguration.getBaseUrl(), path, null);

        Log.d(TAG, url);

        launchConnectionOnline(url);
    }

    @Override
    public void launchConnectionOffline() {
        // Delivers the cached sAppInfo synchronously, which is null if nothing has loaded yet. It
        // then drops the listeners, context and query params held by this instance.
        mResponseListener.onResponse (sAppInfo);
        mResponseListener = null;
        mErrorListener = null;
        mContext = null;
        mQueryParams = null;
    }

    public TVNAppInfo getAppInfo () {

        // Casts the shared value, which is null until some load completes.
        return (TVNAppInfo)sAppInfo;
    }
}

/*
 * Base class for the app's Volley service requests. It holds the state each subclass reads in
 * launchConnection: query params, context, and the success and error listeners. Callers set these
 * through the setters before launching, and none of them is checked for null here. getUrl and
 * getDefaultHeaders give subclasses one HTTPS URL shape and one header set. The launch and stop
 * methods are empty at this level, so a subclass that does not override them sends nothing.
 */
package com.welravex.mobile.comunications;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.volley.Response;
import com.welravex.mobile.configuration.TVNConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * TVNServiceRequest
 */
public class TVNServiceRequest<T> {

    /**
     * Holds the caller's map by reference, so changes the caller makes to it later are seen at
     * launch time.
     */
    protected Map<String, String> mQueryParams = null;
    protected Context mContext = null;
    protected Listener<T> mResponseListener = null;
    protected Response.ErrorListener mErrorListener = null;

    protected String getUrl(String baseUrl, String path, Map<String, String> params) {
        // baseUrl is used as the authority, so it must be a host without a scheme. The path is
        // appended as already encoded, so it is not escaped here.
        Uri.Builder uriBuilder = new Uri.Builder().scheme("https")
                .authority(baseUrl)
                .appendEncodedPath(path);

        if (params != null) {
            // appendQueryParameter percent-encodes each value. Parameters follow the map's
            // iteration order, which is unspecified for a HashMap.
            for (String key : params.keySet()) {
                uriBuilder.appendQueryParameter(key, params.get(key));
            }
        }

        return uriBuilder.toString();
    }

    protected Map<String, String> getDefaultHeaders() {
        PackageInfo pInfo = null;

        try {
            // Needs mContext. If the package name is not found, the error is only logged and the
            // version headers are left out.
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = null;
        String versionCode = null;
        if (pInfo != null) {
            versionName = pInfo.versionName;
            // The int versionCode is turned into text, so 42 becomes "42".
            versionCode = "" + pInfo.versionCode;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("BKM-App-SO", "android");

        if (versionName != null) {
            headers.put("BKM-App-Version", versionName);
        }

        if (versionCode != null) {
            headers.put("BKM-App-Build", versionCode);
        }

        // Credential headers are added only in the PRE environment, and they overwrite any of the
        // headers above that use the same key.
        if (TVNConfiguration.getEnvironment() == TVNConfiguration.Environment.PRE) {
            headers.putAll(TVNConfiguration.getPreCredential());
        }

        return headers;
    }

    //<editor-fold desc="Public Methods">
    public void setQueryParams(Map<String, String> params) {
        mQueryParams = params;
    }

    // Callbacks Methods
    public void setResponseListener(Listener<T> listener) {
        mResponseListener = listener;
    }

    public void setOnErrorListener(Response.ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    // Context Request
    public void setContext(Context context) {
        mContext = context;
    }

    public void launchConnection() {
    }

    public void launchConnectionOffline() {
    }

    public void stopConnection() {
    }

    /**
     * @param <T> modelo que se debe instanciar con el request
     */
    public interface Listener<T> {
        /**
         * Receives the parsed result of a successful request. Failures go to the separate Volley
         * ErrorListener instead.
         */
        void onResponse(T response);
    }

}

/*
 * Fetches a JSON document with a Volley GET request and hands it back as a string through
 * callbacks. Every request carries headers built from the installed package's version name and
 * code, plus credentials when the configured environment is PRE. Instances come only from create,
 * which keeps the Context needed to read package info when headers are built.
 */
package com.welravex.mobile.contentdetail.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContentDataManager implements ContentDataManagerInterface {
    private Context context;

    public static ContentDataManager create(Context context) {
        return new ContentDataManager(context);
    }

    private ContentDataManager(Context context) {
        this.context = context;
    }

    @Override
    public void getContent(
        String fullUrl,
        final OnSuccess success,
        final OnError error) {
        Log.d("URL", "Content request: " + fullUrl);
        // A null body makes this a plain GET; a response that does not parse as a JSON object
        // reaches the error listener instead.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, fullUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The parsed object is turned back into text, so callers get a JSON string rather
                // than a JSONObject.
                success.onSuccess(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                error.onError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt each time Volley asks for them.
                return ContentDataManager.this.getDefaultHeaders();
            }
        };
        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(request);
    }

    private Map<String, String> getDefaultHeaders() {
        String appVersion = null;
        String appBuild = null;
        PackageInfo pInfo = null;
        try {
            // If the app's own package can't be found, both version headers are left out rather
            // than sent empty.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pInfo != null) {
            appVersion = pInfo.versionName;
            // For example, versionCode 42 becomes the header value "42".
            appBuild = "" + pInfo.versionCode;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("BKM-App-SO", "android");
        if (appVersion != null) {
            headers.put("BKM-App-Version", appVersion);
        }
        if (appBuild != null) {
            headers.put("BKM-App-Build", appBuild);
        }

        // Added last, so a credential with a key already used here replaces that value.
        if (TVNConfiguration.getEnvironment() == TVNConfiguration.Environment.PRE) {
            headers.putAll(TVNConfiguration.getPreCredential());
        }

        return headers;
    }
}

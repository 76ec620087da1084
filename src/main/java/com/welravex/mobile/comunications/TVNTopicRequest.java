/*
 * Fetches the home navigation sections and delivers them as a list of TVNTopicGroup objects. With
 * mTopicFakeEnabled set, launchConnection reads a bundled JSON asset and calls the listener before
 * returning. Otherwise it sends a GET to navigation.json under the base path, with the default
 * headers and no query parameters. Both paths parse with TVNTopicBuilder, so the asset has to be
 * in the same JSON shape as the server reply. Network errors go unchanged to the error listener.
 */
package com.welravex.mobile.comunications;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.TVNTopicGroup;
import com.welravex.mobile.builder.TVNTopicBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Comportamientos necesarios para sobreescribir las requests de secciones del home
 */
public class TVNTopicRequest extends TVNServiceRequest<List<TVNTopicGroup>>{

    private static final String TVN_PATH_TOPIC = TVNConfiguration.getBasePath() + "/navigation.json";

    // [Mock] variables
    private boolean mTopicFakeEnabled = false;

    /**
     * Same log tag that the vote request uses, so both URLs can be filtered together.
     */
    private static final String TAG = "URL";
    @Override
    public void launchConnection() {

        if (mTopicFakeEnabled) {
            // test json
            String json = TVNServiceFakeHelper.getContentForAssetAtPath(mContext, "testJson/test_topic_list_ok.json");
            TVNTopicBuilder builder = new TVNTopicBuilder();
            builder.appendData(json);
            List<TVNTopicGroup> groups = builder.build();
            mResponseListener.onResponse(groups);
            return;
        }

        // Null params means the URL carries no apiKey query parameter.
        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_TOPIC, null);
        Log.d(TAG, url);

        Request request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TVNTopicBuilder builder = new TVNTopicBuilder();
                // The reply is turned back into text because the builder parses strings.
                builder.appendData(response.toString());
                List<TVNTopicGroup> groups = builder.build();
                mResponseListener.onResponse(groups);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {mErrorListener.onErrorResponse(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        };

        // The request is queued asynchronously, so the listeners run only after launchConnection
        // has returned.
        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(request);
    }


}

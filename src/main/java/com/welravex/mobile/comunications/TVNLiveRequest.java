/*
 * Fetches the live.json document on each launchConnection and builds a TVNLive from it with
 * TVNLiveBuilder. It passes the result to the response listener inherited from TVNServiceRequest
 * and sends the base class's default headers on the Volley request. Both listeners are optional,
 * so a null one leaves that outcome silent.
 */
package com.welravex.mobile.comunications;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.TVNLive;
import com.welravex.mobile.builder.TVNLiveBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.Map;

import org.json.JSONObject;

public class TVNLiveRequest extends TVNServiceRequest<TVNLive> {

    private static final String TVN_PATH_LIVE = TVNConfiguration.getBasePath() + "/live.json";

    @Override
    public void launchConnection() {

        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_LIVE, null);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        TVNLiveBuilder builder = new TVNLiveBuilder();
                        builder.appendData(response.toString());

                        TVNLive liveResponse = builder.build();

                        // The listener is checked when the response is delivered, so one cleared
                        // after the request was queued simply gets nothing.
                        if (mResponseListener != null) {
                            mResponseListener.onResponse(liveResponse);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mErrorListener != null) {
                            mErrorListener.onErrorResponse(error);
                        }
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return getDefaultHeaders();
            }
        };

        // launchConnection returns right after queueing, and Volley calls the listeners later.
        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(jsObjRequest);
    }
}

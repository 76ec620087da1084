/*
 * Loads the TV programme grid and delivers it as a list of TVNTvGuide tabs. launchConnection
 * always uses the network. It sends a GET to grid.json under the configured base path, with no
 * query parameters and the default headers. The reply is parsed by TVNTvGuideBuilder, and Volley
 * errors are passed unchanged to the error listener.
 */
package com.welravex.mobile.comunications;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.TVNTvGuide;
import com.welravex.mobile.builder.TVNTvGuideBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Contiene todos los métodos que permiten interactuar con la parrilla de contenidos
 */
public class TVNTVGuideRequest extends TVNServiceRequest<List<TVNTvGuide>>{
    // Nota: Para simular respuestas fake, se recomienda usar la clase 'TVNServiceFakeTVGuide'.
    boolean mFakeEnabled = true;

    // response codes
    private static final int CORRECT_RESPONSE = 1;
    private static final int CORRECT_RESPONSE_ALL_EMPTY_PROGRAMS = 2;
    private static final int CORRECT_RESPONSE_SOME_EMPTY_PROGRAMS = 3;
    private static final int VOLLEY_ERROR = 4;

    // request
    private static final String TVN_PATH_TV_GUIDE = TVNConfiguration.getBasePath() + "/grid.json";

    @Override
    public void launchConnection() {

        // Null params means no apiKey query parameter is added, unlike in the lottery request.
        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_TV_GUIDE, null);

        Request request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TVNTvGuideBuilder builder = new TVNTvGuideBuilder();
                // The reply is turned back into text because the builder parses strings.
                builder.appendData(response.toString());
                List<TVNTvGuide> tabs = builder.build();
                mResponseListener.onResponse(tabs);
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

        // The request is queued asynchronously, so the listeners run later, after launchConnection
        // has returned.
        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(request);
    }

}

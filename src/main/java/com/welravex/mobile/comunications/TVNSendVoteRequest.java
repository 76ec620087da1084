/*
 * Submits a vote for one poll option and returns the updated poll content. launchConnection
 * requires "contentId" and "optionId" in the query params and puts them into the path template. It
 * adds the API key as a query parameter and sends a POST with no body. TVNContentPollBuilder
 * parses the reply into a TVNContent for the response listener. A retry policy with zero retries
 * makes each vote a single attempt with a 2500 ms timeout.
 */
package com.welravex.mobile.comunications;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.builder.TVNContentPollBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * TVNSendVoteRequest
 */

public class TVNSendVoteRequest extends TVNServiceRequest<TVNContent> {

    /**
     * The two %s slots take contentId and then optionId, in that order. For example, "12" and "3"
     * give ".../poll/vote/12/3" after the base path.
     */
    private static final String TVN_PATH_SEND_VOTE = TVNConfiguration.getBasePath() + "/poll/vote/%s/%s";

    //<editor-fold desc="Métodos Privados">
    private boolean checkParams() {
        // Only checks that both keys are present; their values are not checked.
        boolean state = false;
        try {
            if (mQueryParams != null && mQueryParams.containsKey("contentId") && mQueryParams.containsKey("optionId")) {
                state = true;
            }
        } catch (Exception e) {
        }
        return state;
    }

    //</editor-fold>

    @Override
    public void launchConnection() {
        if (!checkParams()) {
            // A missing id is reported with a null error rather than a VolleyError.
            mErrorListener.onErrorResponse(null);
            return;
        }

        String contentId = mQueryParams.get("contentId");
        String optionId = mQueryParams.get("optionId");
        // The ids are inserted as they are, not URL-encoded, and getUrl then appends this path
        // with appendEncodedPath.
        String path = String.format(TVN_PATH_SEND_VOTE, contentId, optionId);

        //[Params] Preparar parametros de usuario
        Map<String, String> serviceParams = new HashMap<String, String>();
        serviceParams.put("apiKey", TVNConfiguration.getApiKey());

        String url = getUrl(TVNConfiguration.getBaseUrl(), path, serviceParams);
        Log.d("URL", "SendVote request: " + url);

        // With a null body, JsonObjectRequest sends no JSON payload, so the ids travel only in the
        // path.
        Request request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TVNContentPollBuilder builder = new TVNContentPollBuilder();
                builder.appendData(response.toString());
                TVNContent content = builder.build();
                mResponseListener.onResponse(content);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mErrorListener.onErrorResponse(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        };

        //[Volley Retry Policy] - Politica para abortar peticiones directamente
        int socketTimeout = 2500;
        // With zero retries, Volley gives up after the first 2500 ms timeout and does not resend
        // the vote. The backoff multiplier has no effect when there are no retries.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(request);

    }

}

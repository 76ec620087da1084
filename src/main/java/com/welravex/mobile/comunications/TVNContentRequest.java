/*
 * Loads a single content item by the contentId query parameter and delivers it to the response
 * listener inherited from TVNServiceRequest. launchConnection checks that the id is present, then
 * picks a source. With mFakeEnabled set, it uses bundled test assets. If BKMContent classifies the
 * id as POL, it uses the poll endpoint, and otherwise the general content endpoint. An id with no
 * recognised type is reported as an error carrying a null VolleyError. General content is parsed
 * by one TVNContentBuilder built in the constructor, together with its video and gallery parsers,
 * and reused for every response. Polls use a fresh TVNContentPollBuilder each time.
 */
package com.welravex.mobile.comunications;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.content.ContentGalleryParser;
import com.welravex.infraestructure.content.ContentVideoParser;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.builder.TVNContentBuilder;
import com.welravex.mobile.builder.TVNContentPollBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TVNContentRequest extends TVNServiceRequest<TVNContent> {

    private static final String TVN_PATH_CONTENT = TVNConfiguration.getBasePath() + "/content/data/content.json";
    private static final String TVN_PATH_CONTENT_POL = TVNConfiguration.getBasePath() + "/content/data/poll.json";

    /**
     * Called with the request object right after it joins the Volley queue. Only the general
     * content path calls it, not the poll or asset paths.
     */
    public interface OnConnectionLaunchedListener{
        void onConnectionLaunched(JsonObjectRequest request);
    }

    private TVNContentBuilder contentBuilder;
    private OnConnectionLaunchedListener listener;

    private ContentGalleryParser contentGalleryParser;
    private ContentVideoParser contentVideoParser;

    private boolean mFakeEnabled = false;

    public TVNContentRequest() {
        contentGalleryParser = new ContentGalleryParser();
        contentVideoParser = new ContentVideoParser();

        // The same builder instance, with its two parsers, parses every general or asset response
        // this request receives.
        contentBuilder = new TVNContentBuilder("", contentVideoParser, contentGalleryParser);
    }

    public void setOnConnectionLaunchedListener (OnConnectionLaunchedListener listener) {
        this.listener = listener;
    }

    /**
     * True only when mQueryParams exists and has a contentId key. The key may still map to null,
     * which launchConnection checks separately. Any exception from the lookup counts as a missing
     * id.
     */
    private boolean checkParams() {

        boolean hasContentId = false;
        try {
            if (mQueryParams != null && mQueryParams.containsKey("contentId")) {
                hasContentId = true;
            }
        } catch (Exception e) {
            hasContentId = false;
        }

        return hasContentId;
    }

    private void launchFake(String contentId) {

        String fakeResponseString = null;
        // Picks the asset by substring of the id, in this order. Example: an id containing both
        // NWS and VID loads the NWS file. An id matching none gets a null response rather than an
        // error.
        if (contentId.contains("NWS")) fakeResponseString = "test_content_nws_ok";
        else if (contentId.contains("PGL")) fakeResponseString = "test_content_pgl_ok";
        else if (contentId.contains("VID")) fakeResponseString = "test_content_vid_ok";

        if (fakeResponseString == null) mResponseListener.onResponse(null);
        else {
            // Reads testJson/<name>.json through mContext, so the context must be set.
            String content = TVNServiceFakeHelper.getContentForAssetAtPath(mContext, "testJson/" + fakeResponseString + ".json");
            try {
                TVNContent tvnContent = contentBuilder.parse(content);
                mResponseListener.onResponse(tvnContent);
            } catch (MalformedJSONException e) {
                // A parse failure is wrapped in a VolleyError with its message, so callers get the
                // same error type for network and parse problems.
                mErrorListener.onErrorResponse(new VolleyError(e.getMessage()));
            }
        }
    }

    private void launchContentAllRequest (String contentId) {

        // Only contentId is put into the map given to getUrl.
        Map<String, String> mRequest = new HashMap<>();
        mRequest.put("contentId", contentId);

        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_CONTENT, mRequest);
        Log.d(getClass().getCanonicalName(), "URL Content: " + url);

        // This Volley constructor takes no method argument and uses GET, because the request body
        // is null.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        String jsonResponse = response.toString();
                        try {
                            TVNContent content = contentBuilder.parse(jsonResponse);
                            mResponseListener.onResponse(content);
                        } catch (MalformedJSONException e) {
                            mErrorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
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

        // The listener is told only after the request is queued, and only if one was set.
        if (listener != null) {
            listener.onConnectionLaunched(jsObjRequest);
        }
    }

    private void launchContentPollRequest (String contentId) {

        Map<String, String> mRequest = new HashMap<>();
        mRequest.put("contentId", contentId);

        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_CONTENT_POL, mRequest);
        Log.d("URL", "Poll request: " + url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        String jsonResponse = response.toString();

                        // A new poll builder is created per response, so no builder state carries
                        // over between polls.
                        TVNContentPollBuilder builder = new TVNContentPollBuilder();
                        builder.appendData(jsonResponse);
                        TVNContent content = builder.build();
                        mResponseListener.onResponse(content);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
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
    public void launchConnection () {

        if (!checkParams()) {
            // A missing contentId is reported with a null error object, so error listeners must
            // accept null.
            mErrorListener.onErrorResponse(null);
        } else {

            String contentId = mQueryParams.get("contentId");

            if (mFakeEnabled) {
                launchFake(contentId);
            } else if (contentId != null && BKMContent.getContentType(contentId) != null) {
                // A non-null type is compared to POL ignoring case, so a type of "pol" also takes
                // the poll endpoint.
                if (BKMContent.getContentType(contentId).equalsIgnoreCase("POL")) {
                    launchContentPollRequest(contentId);
                } else {
                    launchContentAllRequest(contentId);
                }
            } else {
                mErrorListener.onErrorResponse(null);
            }
        }
    }
}

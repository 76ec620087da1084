/*
 * Runs a text search for news content and delivers a single TVNContentPage to the response
 * listener. launchConnection first checks that the query params hold a "text" key. It then copies
 * all of the caller's params, fixes the page size, content type and ordering, and sends a GET to
 * the search path under the configured base path. The reply goes through CMSContentListParser and
 * ContentListMapper. A MalformedJSONException is wrapped in a VolleyError, so a failed parse
 * reaches the caller through the error listener. An asset-backed fake behind mServiceFakeEnabled
 * uses TVNContentListBuilder instead.
 */
package com.welravex.mobile.comunications;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.infraestructure.contentList.CMSContentListParser;
import com.welravex.mobile.builder.TVNContentListBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.contentlist.ContentListMapper;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TVNSearchRequest extends TVNServiceRequest<TVNContentPage> {

    //<editor-fold desc="Paths">
    private static final String TVN_PATH_SEARCH = TVNConfiguration.getBasePath() + "/content/search.json";
    //</editor-fold>

    //<editor-fold desc="Variables Privadas">
    private boolean mServiceFakeEnabled = false;
    //</editor-fold>

    //<editor-fold desc="Métodos Privados">
    private boolean checkParams() {
        // Returns true only when params were set and contain the "text" key. The value itself is
        // not inspected, so an empty or null value still passes.
        boolean state = false;
        try {
            if (mQueryParams != null && mQueryParams.containsKey("text")) {
                state = true;
            }
        } catch (Exception e) {
        }
        return state;
    }


    /**
     * Parses with an empty topic id and a fixed page "1", so every result is labelled as the
     * first page.
     */
    private TVNContentPage getContentPageFromResponse(JSONObject object) throws MalformedJSONException {

        String topicId = "";
        String contentPage = "1";

        String json = object.toString();

        CMSContentListParser cmsContentListParser = new CMSContentListParser();
        // The JSON is parsed into a domain entity and then mapped to the page model. A
        // MalformedJSONException is not caught here, so it propagates to the listener in
        // launchConnection.
        ContentListEntity contentListEntity = cmsContentListParser.parse(json, topicId);
        ContentListMapper contentListMapper = new ContentListMapper();

        return contentListMapper.map(contentListEntity, topicId, contentPage);
    }

    private void launchServiceFake() {
        // Reads a topic-list fixture rather than a search response, and parses it with a null
        // type.
        String json = TVNServiceFakeHelper.getContentForAssetAtPath(mContext, "testJson/test_topic_nws_page1_ok.json");
        TVNContentListBuilder builder = new TVNContentListBuilder();
        builder.appendDataWithType(json, null);
        try {
            // If build throws IllegalArgumentException, neither listener is called.
            TVNContentPage tvnPage = builder.build();
            mResponseListener.onResponse(tvnPage);
        } catch (IllegalArgumentException exception) {
        }
    }
    //</editor-fold>

    //<editor-fold desc="Métodos Herencia - TVNServiceRequest">
    @Override
    public void launchConnection() {

        // The asset fake runs before the parameter check, so it works even without a "text" key.
        if (mServiceFakeEnabled) {
            launchServiceFake();
            return;
        }

        if (!checkParams()) {
            // A missing search text is reported with a null error, so the error listener has to
            // accept null.
            mErrorListener.onErrorResponse(null);
            return;
        }

        //[Params] Preparar parametros de usuario
        HashMap<String, String> serviceParams = new HashMap<>();
        // Caller params go in first, so the three fixed values below overwrite any keys with the
        // same name. For example, a caller "limit" of "50" becomes "20".
        serviceParams.putAll(mQueryParams);
        // No apiKey is added here unless the caller's params already carry one.
        serviceParams.put("limit", "20");
        serviceParams.put("contentTypes", "NWS");
        serviceParams.put("orderType", "date");

        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_SEARCH, serviceParams);
        // Logs the full URL, including the search text.
        Log.d("URL SEARCH", url);
        Request request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                TVNContentPage tvnPage = getContentPageFromResponse(response);
                mResponseListener.onResponse(tvnPage);
            } catch (MalformedJSONException exception) {
                // Only the exception message is carried into the VolleyError, not the exception
                // itself.
                VolleyError volleyError = new VolleyError(exception.getMessage());
                mErrorListener.onErrorResponse(volleyError);
            }
        }, error -> mErrorListener.onErrorResponse(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        };

        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(request);

    }
    //</editor-fold>
}

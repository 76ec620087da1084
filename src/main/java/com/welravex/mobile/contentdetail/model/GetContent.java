/*
 * Fetches one content item by id and turns the JSON reply into a TVNContent. execute builds an
 * https URL from the configured base URL and a path, with the id as the contentId query parameter,
 * and hands it to the injected data manager. When the reply arrives, it is parsed by the poll
 * builder or by the general content builder. The id's content type chooses both the endpoint and
 * the parser, so the two always match. Results and failures come back only through the OnSuccess
 * and OnError callbacks.
 */
package com.welravex.mobile.contentdetail.model;

import android.net.Uri;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.content.ContentGalleryParser;
import com.welravex.infraestructure.content.ContentVideoParser;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.builder.TVNContentBuilder;
import com.welravex.mobile.builder.TVNContentPollBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.contentdetail.data.ContentDataManagerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Interactor - Get content based on the given content id
 */
public class GetContent {

    /**
     * Both paths start with the configured base path and are resolved once, when the class is
     * loaded.
     */
    private static final String TVN_PATH_CONTENT = TVNConfiguration.getBasePath() + "/content/data/content.json";
    private static final String TVN_PATH_POL_CONTENT = TVNConfiguration.getBasePath() + "/content/data/poll.json";

    private ContentDataManagerInterface dm;

    public static GetContent create(ContentDataManagerInterface manager){
        return new GetContent(manager);
    }

    private GetContent(ContentDataManagerInterface manager){
        this.dm = manager;
    }

    /**
     * Neither callback runs directly here; both are called from the data manager's own callbacks.
     */
    public void execute(final String contentId, final OnSuccess onSuccess, final OnError onError){
        String url = getUrlForContentId(contentId);
        dm.getContent(url, new ContentDataManagerInterface.OnSuccess() {
            @Override
            public void onSuccess(String responseString) {
                processResponseFor(contentId, responseString, onSuccess, onError);
            }
        }, new ContentDataManagerInterface.OnError() {
            @Override
            public void onError(Exception exception) {
                onError.onError(exception);
            }
        });
    }

    // private methods

    private void processResponseFor(final String contentId, String response, OnSuccess onSuccess, OnError onError){
        // A MalformedJSONException from the general builder goes straight to onError. A null
        // result from either builder is reported as a generic exception instead, so onSuccess only
        // ever receives non-null content.
        TVNContent content;
        if (!isPoll(contentId)) {
            TVNContentBuilder builder = new TVNContentBuilder(
                    "", new ContentVideoParser(), new ContentGalleryParser());
            try {
                content = builder.parse(response);
            } catch (MalformedJSONException e) {
                onError.onError(e);
                return;
            }
        } else {
            TVNContentPollBuilder builder = new TVNContentPollBuilder();
            builder.appendData(response);
            content = builder.build();
        }
        if (content != null) {
            onSuccess.onSuccess(content);
        } else {
            onError.onError(new Exception("Json response couldn't be processed"));
        }
    }

    private String getUrlForContentId(String contentId) {
        // An id whose type is "pol" in any letter case uses poll.json. Every other id, including
        // one with no type, uses content.json.
        String urlContent = (isPoll(contentId)) ? TVN_PATH_POL_CONTENT : TVN_PATH_CONTENT;

        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("contentId", contentId);

        return getUrl(TVNConfiguration.getBaseUrl(), urlContent, queryParams);
    }

    private boolean isPoll(String contentID) {
        String contentType = BKMContent.getContentType(contentID);
        if (contentType == null) {
            return false;
        } else if (contentType.equalsIgnoreCase("POL")) {
            return true;
        } else {
            return false;
        }
    }

    private String getUrl(final String baseUrl, final String path, final Map<String, String> queryParams) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority(baseUrl)
                .appendEncodedPath(path);
        if (queryParams != null) {
            for (String key : queryParams.keySet()) {
                builder.appendQueryParameter(key, queryParams.get(key));
            }
        }
        return builder.toString();
    }

    // callbacks definition
    public interface OnSuccess {
        void onSuccess(TVNContent content);
    }
    public interface OnError {
        void onError(Exception e);
    }
}

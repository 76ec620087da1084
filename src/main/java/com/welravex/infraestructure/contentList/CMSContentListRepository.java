/*
 * Fetches one page of a topic's content list over HTTP and parses it into a ContentListEntity
 * inside an RxJava Single. getContentList builds the URL from TVNConfiguration and runs the
 * request synchronously on the injected OkHttpClient. It rejects a non-success status, then reads
 * the body and hands it to CMSContentListParser together with the topic id.
 */
package com.welravex.infraestructure.contentList;

import android.net.Uri;

import com.welravex.domain.common.ConnectionException;
import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.domain.contentList.ContentListRepository;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CMSContentListRepository implements ContentListRepository {

    private OkHttpClient client;

    public CMSContentListRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<ContentListEntity> getContentList(String id, String page) {
        // The call blocks and runs on subscription, on the subscribing thread. Anything thrown
        // here reaches the subscriber as an error, so a failed request arrives as IOException;
        // an error status or a failed body read becomes ConnectionException.
        return Single.create(emitter -> {
            String url = buildContentListUrl(id, page);
            Response response = callContentList(url);
            if (!response.isSuccessful()) {
                // Closing here releases the connection, since no body will be read on this path.
                response.close();
                throw new ConnectionException();
            }
            ContentListEntity contentList = parseResult(response, id);
            emitter.onSuccess(contentList);
        });
    }

    private ContentListEntity parseResult(Response response, String id) throws MalformedJSONException, ConnectionException {
        try {
            // string() reads the whole body and closes it; a read failure becomes
            // ConnectionException, while MalformedJSONException from the parser passes through
            // unchanged.
            String body = response.body().string();
            return toContentListEntity(body, id);
        } catch (IOException e) {
            throw new ConnectionException();
        }
    }

    /**
     * For id "42" and page "2" the path ends in /topic/list.json with query topicId=42&page=2;
     * page "1", in any letter case, leaves the page parameter out. page must not be null.
     */
    private String buildContentListUrl(String id, String page) {
        String baseURL = TVNConfiguration.getBaseUrl();
        String basePath = TVNConfiguration.getBasePath() + "/topic/list.json";
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority(baseURL)
                .appendEncodedPath(basePath);

        builder.appendQueryParameter("topicId", id);
        // The first page is requested without a page parameter
        if (!page.equalsIgnoreCase("1")) {
            builder.appendQueryParameter("page", page);
        }
        return builder.toString();
    }

    private Response callContentList(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return client.newCall(request).execute();
    }

    private ContentListEntity toContentListEntity(String stringJSON, String id) throws MalformedJSONException {
        return new CMSContentListParser().parse(stringJSON, id);
    }

}

/*
 * Fetches content lists over HTTPS and exposes them as RxJava Singles. The public methods build a
 * URL from the configured host and base path. getContents then runs a blocking OkHttp call inside
 * Single.create, so the work runs on whichever scheduler subscribes. A successful response body is
 * parsed by ContentListParser and the list is emitted. A network failure or a non-2xx status
 * instead emits a generic "Connection failed" error.
 */
package com.welravex.infraestructure.content;

import android.net.Uri;
import android.util.Log;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.content.Content;
import com.welravex.domain.content.ContentRepository;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CMSContentRepository implements ContentRepository {

    /**
     * Item count used when getMostViewed is called without an explicit limit.
     */
    private final static int LIMIT_DEFAULT = 10;

    private OkHttpClient client;

    public CMSContentRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<List<Content>> getMostViewed(ContentType contentType) {
        return getMostViewed(contentType, LIMIT_DEFAULT);
    }

    @Override
    public Single<List<Content>> getMostViewed(ContentType contentType, int limit) {
        String url = buildUrl(contentType, limit);
        return getContents(url);
    }

    @Override
    public Single<List<Content>> getVideoFeed() {
        // The segment is appended as already encoded, so the "?limit=20&onlyVideo=1" text stays
        // literally in the resulting URL string.
        String url = new Uri.Builder()
                .scheme("https")
                .authority(TVNConfiguration.getBaseUrl())
                .appendEncodedPath(TVNConfiguration.getBasePath() + "/videos.json?limit=20&onlyVideo=1")
                .build()
                .toString();

        return getContents(url);
    }

    private Single<List<Content>> getContents(String url) {
        return Single.create(emitter -> {

            Response response;
            try {
                response = call(url);
            } catch (IOException e) {
                // The emitter is checked first because RxJava routes an error emitted after
                // disposal to its global error handler.
                if (!emitter.isDisposed())
                    emitter.onError(new Throwable("Connection failed"));
                return;
            }

            if (response.isSuccessful())
                manageResponse(response, emitter);
            else {
                // An unsuccessful response is closed here to release the connection; on the
                // successful path, string() reads the body instead.
                response.close();
                if (!emitter.isDisposed())
                    emitter.onError(new Throwable("Connection failed"));
            }
        });
    }

    private String buildUrl(ContentType contentType, int limit) {
        // Example: with a limit of 10, the path ends in "/top/" + contentType + ".json?limit=10",
        // and the type is inserted through its toString.
        return new Uri.Builder()
                .scheme("https")
                .authority(TVNConfiguration.getBaseUrl())
                .appendEncodedPath(TVNConfiguration.getBasePath() + "/top/" + contentType + ".json?limit=" + limit)
                .build()
                .toString();
    }

    private Response call(String url) throws IOException {
        Log.d("Request", "Requesting: " + url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response;
        // execute() blocks the calling thread until a response arrives or an IOException is
        // thrown.
        response = client.newCall(request).execute();

        Log.d("Request", "End requested: " + url);
        return response;
    }

    private void manageResponse(Response response, SingleEmitter<List<Content>> emitter) {
        try {
            // string() reads the whole body; a read failure and a malformed document are both
            // delivered through onError.
            emitter.onSuccess(toEntity(response.body().string()));
        } catch (MalformedJSONException | IOException e) {
            emitter.onError(e);
        }
    }

    private List<Content> toEntity(String jsonString) throws MalformedJSONException {
        // A new parser is created for each response.
        ContentListParser parser = new ContentListParser();
        return parser.parse(jsonString);
    }
}

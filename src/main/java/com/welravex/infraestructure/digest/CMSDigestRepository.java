/*
 * Fetches one digest page over HTTP and parses it into a DigestEntity inside an RxJava Single.
 * getDigest builds the URL from TVNConfiguration and runs the request synchronously on the
 * injected OkHttpClient. It rejects a non-success status, then reads the body and hands it to
 * CMSDigestParser. Unlike the content-list request, it carries no topic id.
 */
package com.welravex.infraestructure.digest;

import android.net.Uri;

import com.welravex.domain.common.ConnectionException;
import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.digest.DigestEntity;
import com.welravex.domain.digest.DigestRepository;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CMSDigestRepository implements DigestRepository {

    private OkHttpClient client;

    public CMSDigestRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<DigestEntity> getDigest(String page) {
        // The call blocks and runs on subscription, on the subscribing thread. A failed request
        // or an error status reaches the subscriber as IOException; only a failed body read becomes
        // ConnectionException, and a body without "data" or "results" becomes
        // MalformedJSONException.
        return Single.create(emitter -> {
            Response response = callDigest(buildDigestUrl(page));
            if (!response.isSuccessful()) {
                // The response is closed first to release its connection. The status code can
                // still be read afterwards because it is held on the Response, not in the body.
                response.close();
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            emitter.onSuccess(parseResult(response));
        });
    }

    private DigestEntity parseResult(Response response) throws ConnectionException, MalformedJSONException {
        try {
            // string() reads and closes the body; only a read failure is mapped to
            // ConnectionException.
            String body = response.body().string();
            return toDigestEntity(body);
        } catch (IOException e) {
            throw new ConnectionException();
        }
    }

    /**
     * Page "4" gives a URL ending in /digest.json?page=4, while page "1" gives one ending in
     * /digest.json with no query. page must not be null.
     */
    private String buildDigestUrl(String page) {
        String baseURL = TVNConfiguration.getBaseUrl();
        String basePath = TVNConfiguration.getBasePath() + "/digest.json";
        Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.scheme("https")
                .authority(baseURL)
                .appendEncodedPath(basePath);
        // The first page is requested without a page parameter
        if (!page.equalsIgnoreCase("1")) {
            urlBuilder.appendQueryParameter("page", page);
        }
        return urlBuilder.toString();
    }

    private Response callDigest(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return client.newCall(request).execute();
    }

    private DigestEntity toDigestEntity(String stringJSON) throws MalformedJSONException {
        return new CMSDigestParser().parse(stringJSON);
    }
}

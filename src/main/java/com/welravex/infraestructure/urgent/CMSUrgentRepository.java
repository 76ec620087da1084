/*
 * Fetches the current urgent item over HTTPS and exposes it as an RxJava Single. The URL is built
 * as soon as getUrgent is called, but the blocking OkHttp request only runs when the Single is
 * subscribed, on the subscribing thread. A successful response body is parsed by CMSUrgentParser.
 * Non-2xx responses, IO failures and malformed JSON each end as an error on the emitter rather
 * than a thrown exception.
 */
package com.welravex.infraestructure.urgent;

import android.net.Uri;
import android.util.Log;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CMSUrgentRepository implements UrgentRepository {

    private OkHttpClient client;

    public CMSUrgentRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<UrgentEntity> getUrgent() {
        // Built outside the lambda, so it is computed once per getUrgent call and reused by every
        // subscription.
        final String url = buildUrgentUrl();

        return Single.create(emitter -> {
            Response response = callUrgent(url);

            // isSuccessful is true only for status codes 200 to 299.
            if (response.isSuccessful()) {
                manageResponse(response, emitter);
            } else {
                // The body is never read on this path, so it is closed here to release the
                // connection.
                response.close();
                emitter.onError(new Throwable("Connection failed"));
            }
        });
    }

    private String buildUrgentUrl() {
        return new Uri.Builder()
                .scheme("https")
                .authority(TVNConfiguration.getBaseUrl())
                .appendEncodedPath(TVNConfiguration.getBasePath() + "/urgent.json")
                .toString();
    }

    private Response callUrgent(String url) throws IOException {
        Log.d("Request", "Requesting: " + url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        // execute blocks until the response arrives and throws IOException on network failure,
        // which Single.create turns into onError.
        Response response = client.newCall(request).execute();

        Log.d("Request", "End requested: " + url);

        return response;
    }

    private void manageResponse(Response response, SingleEmitter<UrgentEntity> emitter) {
        try {
            // string() reads the whole body into memory and closes it; a failure mid-read throws
            // IOException, caught below.
            emitter.onSuccess(toUrgentEntity(response.body().string()));
        } catch (MalformedJSONException | IOException e) {
            emitter.onError(e);
        }
    }

    private UrgentEntity toUrgentEntity(String body) throws MalformedJSONException {
        CMSUrgentParser parser = new CMSUrgentParser();
        return parser.parse(body);
    }
}

/*
 * Downloads the kicker JSON from the configured CMS host and parses it into a KickerEntity inside
 * a Single. getKicker computes the URL eagerly, but the blocking OkHttp call runs only when the
 * Single is subscribed, on the subscriber's thread. A successful response body goes through
 * CMSKickerParser. A non-successful status, an IOException from the call, or a parse failure ends
 * the Single with an error.
 */
package com.welravex.infraestructure.kicker;

import android.net.Uri;
import android.util.Log;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CMSKickerRepository implements KickerRepository {

    private static final String REQUEST_TAG = "Request";

    private static final String KICKER_PATH = "/kicker.json";
    private static final String SCHEME = "https";

    private OkHttpClient client;

    public CMSKickerRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<KickerEntity> getKicker() {
        String kickerUrl = buildKickerUrl();
        return Single.create(emitter -> {
            Response response = callKicker(kickerUrl);
            // On a failed status the body is never read, so the response is closed here to release
            // its connection.
            if (response.isSuccessful()) {
                manageResponse(response, emitter);
            } else {
                response.close();
                emitter.onError(new Throwable("Connection failed"));
            }
        });
    }

    /**
     * appendEncodedPath takes the base path plus /kicker.json as already encoded; for example,
     * base path "api" gives the path api/kicker.json under the configured authority.
     */
    private String buildKickerUrl() {
        return new Uri.Builder()
                .scheme(SCHEME)
                .authority(TVNConfiguration.getBaseUrl())
                .appendEncodedPath(TVNConfiguration.getBasePath() + KICKER_PATH).toString();
    }

    private Response callKicker(String kickerUrl) throws IOException {
        Log.d(REQUEST_TAG, "Requesting: " + kickerUrl);
        Request request = new Request.Builder().url(kickerUrl).build();
        Response response =  client.newCall(request).execute();
        Log.d(REQUEST_TAG, "End requested: " + kickerUrl);
        return response;
    }

    private void manageResponse(Response response, SingleEmitter<KickerEntity> emitter) {
        try {
            emitter.onSuccess(toKickerEntity(response.body().string()));
        } catch (MalformedJSONException | IOException e) {
            emitter.onError(e);
        }
    }

    private KickerEntity toKickerEntity(String json) throws MalformedJSONException {
        return new CMSKickerParser().parse(json);
    }
}

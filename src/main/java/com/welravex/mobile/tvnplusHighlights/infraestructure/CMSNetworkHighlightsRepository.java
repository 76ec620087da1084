/*
 * Fetches the slider list over HTTP and turns it into Slider objects inside an RxJava Single. get
 * builds the URL from TVNConfiguration, runs a blocking OkHttp call when the Single is subscribed,
 * and hands a successful response to manageResponse, which reads the body as text and passes it to
 * SliderListParser. A network failure or a non-success status ends in an error with the message
 * "Connection failed", while an empty body or a parse failure ends in that original exception.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure;

import android.net.Uri;
import android.util.Log;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.tvnplusHighlights.infraestructure.parsers.SliderListParser;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CMSNetworkHighlightsRepository implements HighlightsRepository {

    private SliderListParser parser;
    private OkHttpClient client;

    public CMSNetworkHighlightsRepository(SliderListParser parser, OkHttpClient client) {
        this.parser = parser;
        this.client = client;
    }

    @Override
    public Single<List<Slider>> get() {
        // execute is synchronous, so the request runs on whichever thread subscribes to this
        // Single.
        return Single.create(emitter -> {
            Response response;
            try {
                response = callHighlights(buildUrl());
            } catch (IOException e) {
                // Checking isDisposed avoids delivering an error to a subscriber that has already
                // gone away.
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable("Connection failed"));
                }
                return;
            }
            if (response.isSuccessful()) {
                manageResponse(response, emitter);
            } else {
                // The failed response is closed here because its body is never read; on the
                // success path, reading the body with string() consumes and closes it.
                response.close();
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable("Connection failed"));
                }
            }
        });
    }

    private void manageResponse(Response response, SingleEmitter<List<Slider>> emitter) {
        ResponseBody body;
        try {
            body = response.body();
            if (body == null) {
                emitter.onError(new IOException());
            } else {
                List<Slider> sliders = toSliders(body.string());
                emitter.onSuccess(sliders);
            }
        } catch (MalformedJSONException | IOException e) {
            emitter.onError(e);
        }
    }

    private List<Slider> toSliders(String json) throws MalformedJSONException {
        return parser.parse(json);
    }

    private Response callHighlights(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        Log.d("Request", "End requested: " + url);
        return response;
    }

    private String buildUrl() {
        return new Uri.Builder().
                scheme("https").
                authority(TVNConfiguration.getBaseUrl()).
                appendEncodedPath(TVNConfiguration.getBasePath() + "/tvnplus/sliders.json").
                toString();
    }
}

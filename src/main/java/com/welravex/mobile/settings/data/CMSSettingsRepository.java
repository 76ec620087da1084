/*
 * Fetches the thematic settings JSON over HTTPS with OkHttp and parses it with SettingsParser into
 * a SettingsEntity, wrapped in a Single. The call blocks, so it runs on whatever thread
 * subscribes. Connection failures and non-success status codes both end as the same generic error.
 */
package com.welravex.mobile.settings.data;

import android.net.Uri;
import android.util.Log;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CMSSettingsRepository implements SettingsRepository {

  private OkHttpClient client;
  private SettingsParser parser;

  public CMSSettingsRepository(SettingsParser parser, OkHttpClient client) {
    this.parser = parser;
    this.client = client;
  }

  @Override
  public Single<SettingsEntity> getSettings() {
    return Single.create(emitter -> {
      Response response;
      try {
        response = callSettings(buildUrl());
      } catch (IOException e) {
        // Errors are only emitted while a subscriber is still attached.
        if (!emitter.isDisposed()) {
          emitter.onError(new Throwable("Connection failed"));
        }
        return;
      }

      if (response.isSuccessful()) {
        manageResponse(response, emitter);
      } else {
        // The unread response is closed so its connection is released.
        response.close();
        if (!emitter.isDisposed()) {
          emitter.onError(new Throwable("Connection failed"));
        }
      }
    });
  }

  private String buildUrl() {
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("https")
           .authority(TVNConfiguration.getBaseUrl())
           .appendEncodedPath(TVNConfiguration.getBasePath() + "/thematic.json");

    return builder.toString();
  }

  private Response callSettings(String urlLink) throws IOException {
    Request request = new Request.Builder()
                                 .url(urlLink)
                                 .build();

    Response response = client.newCall(request).execute();

    Log.d("Request", "End requested: " + urlLink);

    return response;
  }

  private void manageResponse(Response response, SingleEmitter<SettingsEntity> emitter) {
    try {
      ResponseBody body = response.body();
      // A missing body is reported as a plain IOException. Otherwise body.string() reads and
      // closes the body, and a parse or read failure reaches the subscriber unchanged.
      if (body == null) {
        emitter.onError(new IOException());
      } else {
        emitter.onSuccess(toSettingsEntity(body.string()));
      }
    } catch (MalformedJSONException | IOException e) {
      emitter.onError(e);
    }
  }

  private SettingsEntity toSettingsEntity(String json) throws MalformedJSONException {
    return parser.parse(json);
  }
}

/*
 * Fetches country, province and district name lists as JSON string arrays over HTTPS from the
 * configured base host, returning each list as an RxJava Single. The three public loaders only
 * choose a relative path. getStringListSingleFromPath turns that path into an absolute URL and
 * postpones the blocking OkHttp call until the Single is subscribed. parseArrayOfStrings then
 * turns the body into a List, and network and JSON failures reach the subscriber as Single errors.
 */
package com.welravex.mobile.user.api;

import android.net.Uri;
import android.util.Log;

import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationService implements LocationServiceInterface {
    private OkHttpClient client;

    public LocationService(OkHttpClient client) {
        this.client = client;
    }

    public Single<List<String>> loadCountries(){
        return getStringListSingleFromPath(contryPath());
    }

    public Single<List<String>> loadProvinces(String country){
        return getStringListSingleFromPath(provincePath(country));
    }

    public Single<List<String>> loadDistricts(String country, String province){
        return getStringListSingleFromPath(districtPath(country, province));
    }

    private String contryPath() {
        return "bb3htmlform/countries.json";
    }

    /**
     * Uri.encode percent-encodes the country so spaces or ampersands in a name cannot split the
     * query; for example "Costa Rica" becomes Costa%20Rica.
     */
    private String provincePath(String country) {
        return String.format("bb3htmlform/countryprovince.json?country=%s", Uri.encode(country));
    }

    /**
     * Districts use the same endpoint as provinces, narrowed by a second, separately encoded
     * province parameter.
     */
    private String districtPath(String country, String province) {
        return String.format("bb3htmlform/countryprovince.json?country=%s&province=%s", Uri.encode(country), Uri.encode(province));
    }

    /**
     * The URL is built when the Single is created, not on subscribe, and appendEncodedPath adds
     * the path without encoding it again, so the escapes from Uri.encode are kept as they are.
     */
    private Single<List<String>> getStringListSingleFromPath(String path){
        String requestUrl = new Uri.Builder()
                .scheme("https")
                .authority(TVNConfiguration.getBaseUrl())
                .appendEncodedPath(path)
                .toString();

        // execute() blocks the subscribing thread, so the caller picks the thread with
        // subscribeOn; each subscription sends a new request.
        return Single.create((SingleOnSubscribe<List<String>>) emitter -> {
            Log.d("Request", "Requesting: " + requestUrl);
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // The body is parsed whatever its status code, so a body that is not a JSON array
                // arrives as a JSONException error.
                emitter.onSuccess(parseArrayOfStrings(response.body().string()));
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onError(e);
            } catch (JSONException e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });

    }

    /**
     * Each element is read with getString, so numbers in the array come back as their text; an
     * empty array gives an empty list.
     */
    private List<String> parseArrayOfStrings(String jsonString) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonString);
        List<String> result = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(jsonArray.getString(i));
        }

        return result;
    }
}

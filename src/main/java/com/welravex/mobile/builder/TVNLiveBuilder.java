/*
 * Parses a live-stream status JSON string into a TVNLive that holds a status string and a flat map
 * of signal values. The contents of an "ads" entry inside "signal" are flattened into the same map
 * as the other signal keys. appendDataWithType stores the raw string and build parses it. A
 * missing "data" object or any unexpected exception produces null.
 */
package com.welravex.mobile.builder;

import com.welravex.mobile.beans.TVNLive;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNLiveBuilder extends BKMBaseBuilder {

    private String mJson = null;

    private TVNLive internalBuild() throws JSONException {
        if (mJson == null) {
            return null;
        }


        // The result is null when the JSON has no "data" object.
        JSONObject json = new JSONObject(mJson);
        if (json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            TVNLive tvnLive = new TVNLive();
            // The status defaults to "off", so a data object without "status" still yields a
            // usable value.
            tvnLive.setStatus("off");
            if (data.has("status")) {
                tvnLive.setStatus(data.getString("status"));
            }
            if (data.has("signal")) {
                Map<String, String> signal = new HashMap<>();

                JSONObject jsonObject = data.getJSONObject("signal");
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!key.equals("ads")) {
                        // optString converts non-string values to text, so numbers and booleans
                        // end up in the map as strings.
                        signal.put(key, jsonObject.optString(key));
                        continue;
                    }
                    try {
                        // The ad manager's keys go into the same map as the signal keys, so a name
                        // present in both keeps whichever value was written last.
                        signal.putAll(extractAds(jsonObject));
                    } catch (JSONException ignore) {
                        // An empty or malformed ads block is skipped; the remaining signal keys
                        // are still copied into the map.
                        continue;
                    }
                }
                tvnLive.setSignal(signal);
            }
            return tvnLive;
        } else {
            return null;
        }
    }

    private Map<String, String> extractAds(JSONObject jsonObject) throws JSONException {
        JSONArray ads;
        // getJSONArray throws when "ads" is not an array, which the caller also treats as a skip.
        ads = jsonObject.getJSONArray("ads");
        if (ads.length() == 0) {
            // Throwing here sends an empty array down the caller's skip path.
            throw new JSONException("ads can not be empty");
        }
        // Only the first ad in the array is read, and it must contain a "videoplaza-ads-manager"
        // object or the ad block is skipped.
        JSONObject ad = ads.getJSONObject(0);
        JSONObject videoPlazaManager = ad.getJSONObject("videoplaza-ads-manager");
        Map<String, String> videoPlazaAd = new HashMap<>();
        Iterator<String> iterator = videoPlazaManager.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getString throws on a null value, and that exception drops the whole ad block,
            // including keys that were already copied into this local map.
            videoPlazaAd.put(key, videoPlazaManager.getString(key));
        }
        return videoPlazaAd;
    }

    @Override
    public void appendDataWithType(Object json, String type) {
        // The type is ignored, and each call replaces the stored JSON.
        mJson = (String) json;
    }

    @Override
    public TVNLive build() {
        TVNLive tvnLive = null;
        try {
            tvnLive = internalBuild();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvnLive;
    }
}

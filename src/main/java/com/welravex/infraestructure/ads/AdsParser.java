/*
 * Extracts video ad settings from an ads JSON document. parse turns the text into a JSONObject
 * through BaseParser. It then walks the ads array, the array's first element, and that element's
 * videoplaza-ads-manager object, where it reads pulse_category and pulse_linear_cuepoints. A
 * missing step throws MalformedJSONException, except for the cuepoints, which are optional and
 * left null. Only the first ad is read; any later elements are ignored.
 */
package com.welravex.infraestructure.ads;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsParser extends BaseParser {

    public VideoAdEntity parse(String json) throws MalformedJSONException {
        JSONObject root = buildJSON(json);
        return parseAds(root);
    }

    private VideoAdEntity parseAds(JSONObject root) throws MalformedJSONException {
        JSONArray array = parseAdsList(root);
        return parseVideoAd(array);
    }

    private JSONArray parseAdsList(JSONObject root) throws MalformedJSONException {
        try {
            // A missing field, or one that is not an array, lands here with the original
            // JSONException message appended after a newline.
            return root.getJSONArray("ads");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to extract the \"ads\" field array from the input JSON. Please check that the JSON is correct\n" + e.getMessage());
        }
    }

    private VideoAdEntity parseVideoAd(JSONArray array) throws MalformedJSONException {

        JSONObject firstItem = parseFirstItem(array);
        JSONObject item = parseAdsManager(firstItem);

        // The category is required: a failure here propagates and aborts the whole parse, unlike
        // the cuepoints below.
        String pulseCategory = parseCategory(item);

        // Starts as null, so an absent or unreadable cuepoint field yields an entity with null
        // cuepoints instead of a failed parse.
        String cuepoints = null;
        try {
            cuepoints = parseCuepoints(item);
        }catch (MalformedJSONException e){
            /* Ignore, it may doesn't exist so will return null */
        }

        return new VideoAdEntity(pulseCategory, cuepoints);

    }

    private JSONObject parseFirstItem(JSONArray array) throws MalformedJSONException {
        try {
            // An empty array, or a first element that is not an object, makes getJSONObject throw;
            // both report "Ads is empty".
            return array.getJSONObject(0);
        } catch (JSONException e) {
            throw new MalformedJSONException("Ads is empty");
        }
    }

    private JSONObject parseAdsManager(JSONObject root) throws MalformedJSONException {
        try {
            return root.getJSONObject("videoplaza-ads-manager");
        } catch (JSONException e) {
            throw new MalformedJSONException("The videoplaza-ads-manager field doesn't exist");
        }
    }

    private String parseCategory(JSONObject root) throws MalformedJSONException {
        try {
            return getString(root, "pulse_category");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private String parseCuepoints(JSONObject root) throws MalformedJSONException {
        try {
            return getString(root, "pulse_linear_cuepoints");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

}

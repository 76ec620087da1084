/*
 * Reads the video information of a content JSON object into a VideoInfo. The Ooyala id must be
 * present and non-empty. An ad category and a list of cuepoint positions are also read, when
 * available, from the first ad's "videoplaza-ads-manager" object. A missing videoInfo or ooyalaId
 * throws MalformedJSONException, while problems in the ad part only leave the affected values
 * null.
 */
package com.welravex.infraestructure.content;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.mobile.beans.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentVideoParser extends BaseParser {

    public VideoInfo parse(JSONObject jsonObject) throws MalformedJSONException {
        JSONObject jsonVideoInfo = parseVideoInfo(jsonObject);
        String ooyalaId = parseOoyalaId(jsonVideoInfo);

        String category = null;
        List<Float> positions = null;
        // The category is assigned before the positions are parsed, so a bad cuepoint leaves the
        // category set and only the positions null.
        try {
            JSONObject adJsonObject = parseAd(jsonVideoInfo);
            JSONObject videoPlazaAdsManagerJsonObject = parseVideoPlazaAdsManager(adJsonObject);

            category = parseCategory(videoPlazaAdsManagerJsonObject);
            positions = parsePosition(videoPlazaAdsManagerJsonObject);
        } catch (MalformedJSONException e){
        }

        return new VideoInfo(ooyalaId, category, positions);
    }

    private JSONObject parseVideoInfo(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return jsonObject.getJSONObject("videoInfo");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private String parseOoyalaId(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return getString(jsonObject, "ooyalaId");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private JSONObject parseAd(JSONObject jsonObject) throws MalformedJSONException {
        try {
            JSONArray ads = jsonObject.getJSONArray("ads");
            // Only the first ad is read. An empty or missing ads array fails here, and both ad
            // values stay null.
            return ads.getJSONObject(0);
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private JSONObject parseVideoPlazaAdsManager(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return jsonObject.getJSONObject("videoplaza-ads-manager");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    /**
     * A missing or empty category yields null rather than an error.
     */
    private String parseCategory(JSONObject jsonObject){
        try {
            return getString(jsonObject, "pulse_category");
        } catch (JSONException e) {
            return null;
        }
    }

    private List<Float> parsePosition(JSONObject jsonObject) {
        try {
            String prePositions = getString(jsonObject, "pulse_linear_cuepoints");
            return positionsToFloat(prePositions);
        } catch (JSONException e) {
            return null;
        }
    }

    private List<Float> positionsToFloat(String preposition) throws MalformedJSONException{

        if (preposition == null)
            return null;

        // Example: "0,50.5" gives [0.0, 50.5]. "0,,10" fails on the empty part, and its
        // NumberFormatException becomes a MalformedJSONException.
        String[] splittedPreposition = preposition.split(",");
        List<Float> list = new ArrayList<>(splittedPreposition.length);
        for (String position : splittedPreposition){
            try {
                list.add(Float.parseFloat(position));
            } catch (NumberFormatException e){
                throw new MalformedJSONException(e.getMessage());
            }
        }
        return list;
    }
}

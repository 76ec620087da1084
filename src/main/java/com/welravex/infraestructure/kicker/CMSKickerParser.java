/*
 * Parses kicker JSON shaped as {"data": {"kicker": {...}}} into a KickerEntity. parse walks down
 * through data and kicker, then reads four fields from the kicker object through BaseParser's
 * getString and getInteger helpers. A JSONException while reading data, kicker or layoutId aborts
 * the parse with MalformedJSONException. One while reading text, imageUrl or layoutDatas yields an
 * empty string instead.
 */
package com.welravex.infraestructure.kicker;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.kicker.KickerEntity;
import com.welravex.infraestructure.common.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CMSKickerParser extends BaseParser {

    public KickerEntity parse(String json) throws MalformedJSONException {
        JSONObject inputJSON = buildJSON(json);
        JSONObject data = parseData(inputJSON);
        JSONObject kickerJSON = parseKicker(data);
        String imageUrl = parseImageUrl(kickerJSON);
        Integer layoutId = parseLayoutId(kickerJSON);
        String layoutDatas = parseLayoutDatas(kickerJSON);
        String text = parseText(kickerJSON);
        return new KickerEntity.Builder().setImageUrl(imageUrl).setLayoutId(layoutId).setLayoutDatas(layoutDatas).setText(text).build();
    }

    private JSONObject parseData(JSONObject inputJSON) throws MalformedJSONException {
        try {
            return inputJSON.getJSONObject("data");
        } catch (JSONException e) {
            // Only the message of the JSONException is kept, appended after a newline; the
            // exception itself is not chained as a cause.
            throw new MalformedJSONException("It was not possible to extract the \"data\" field from the input JSON. Please check that the JSON is correct\n" + e.getMessage());
        }
    }

    private JSONObject parseKicker(JSONObject data) throws MalformedJSONException {
        try {
            return data.getJSONObject("kicker");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to extract the \"kicker\" field from the input JSON. Please check that the JSON is correct\n" + e.getMessage());
        }
    }

    /**
     * Optional field: a JSONException while reading becomes empty text rather than a failure.
     */
    private String parseText(JSONObject kickerJSON) {
        try {
            return getString(kickerJSON, "text");
        } catch (JSONException e) {
            return "";
        }
    }

    private String parseImageUrl(JSONObject kickerJSON) {
        try {
            return getString(kickerJSON, "imageUrl");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Required field: unlike the string fields, a read failure here fails the whole parse, keeping
     * only the JSON error message.
     */
    private Integer parseLayoutId(JSONObject kickerJSON) throws MalformedJSONException {
        try {
            return getInteger(kickerJSON, "layoutId");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private String parseLayoutDatas(JSONObject kickerJSON) {
        try {
            return getString(kickerJSON, "layoutDatas");
        } catch (JSONException e) {
            return "";
        }
    }
}

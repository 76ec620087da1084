/*
 * Turns a JSON string into an UrgentEntity by reading "title" and "epigraph" from the top-level
 * "data" object, and "contentId" from the "contentData" object nested inside "data". The steps run
 * in order because every field lookup needs the extracted "data" object. A missing or non-object
 * "data", or a JSONException from the title or epigraph lookup, surfaces as
 * MalformedJSONException. Any JSONException while reading the content id yields null instead, so
 * an urgent without linked content still parses.
 */
package com.welravex.infraestructure.urgent;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.infraestructure.common.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CMSUrgentParser extends BaseParser {

    public UrgentEntity parse(String jsonToParse) throws MalformedJSONException {
        JSONObject mainJSON = buildJSON(jsonToParse);
        JSONObject data = parseData(mainJSON);

        String title = parseTitle(data);
        String epigraph = parseEpigraph(data);
        String contentId = parseContentId(data);

        return new UrgentEntity.Builder()
                .setTitle(title)
                .setEpigraph(epigraph)
                .setContentId(contentId)
                .build();
    }

    private JSONObject parseData(JSONObject jsonObject) throws MalformedJSONException {
        try {
            // getJSONObject throws JSONException both when the key is absent and when its value is
            // not an object; the library message is appended to the fixed explanation.
            return jsonObject.getJSONObject("data");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to extract the \"data\" field array from the input JSON. Please check that the JSON is correct\n" + e.getMessage());
        }
    }

    private String parseTitle(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return getString(jsonObject, "title");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private String parseEpigraph(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return getString(jsonObject, "epigraph");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    /**
     * Not declared to throw: a missing "contentData" or "contentId" is treated as optional and
     * returns null rather than failing the whole parse.
     */
    private String parseContentId(JSONObject jsonObject) {
        try {
            JSONObject contentData = parseContentData(jsonObject);
            return getString(contentData, "contentId");
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONObject parseContentData(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONObject("contentData");
    }
}

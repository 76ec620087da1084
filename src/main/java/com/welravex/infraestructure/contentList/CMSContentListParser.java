/*
 * Turns a CMS list response into a ContentListEntity. parse builds the root object, then requires
 * a "data" object holding a "results" array, reads an optional numeric "page" from the same
 * object, and passes each result element to a fresh TVNContentBuilder with the caller's id. A
 * missing "data" or "results" fails the whole parse with MalformedJSONException. A missing page or
 * an item that fails to build is tolerated, so callers get a partial list instead of an error.
 */
package com.welravex.infraestructure.contentList;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.infraestructure.content.ContentGalleryParser;
import com.welravex.infraestructure.content.ContentVideoParser;
import com.welravex.mobile.builder.TVNContentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CMSContentListParser extends BaseParser {

    public ContentListEntity parse(String stringJSON, String id) throws MalformedJSONException {
        JSONObject jsonObject = buildJSON(stringJSON);
        JSONObject data = parseData(jsonObject);
        String page = parsePage(data);
        JSONArray items = parseResults(data);
        List<Object> contentItems = parseItems(items, id);
        return new ContentListEntity.Builder()
                .setItems(contentItems)
                .setPage(page)
                .build();
    }

    private JSONObject parseData(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return jsonObject.getJSONObject("data");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to extract the \"data\" field from the input JSON. Please check that the JSON is correct" + "\n" + e.getMessage());
        }
    }

    private String parsePage(JSONObject data) {
        // Any JSONException while reading the page, such as an absent field, gives an empty page
        // string instead of failing the parse; a value of 3 becomes "3".
        try {
            return String.valueOf(getInteger(data, "page"));
        } catch (JSONException e) {
            return "";
        }
    }

    private JSONArray parseResults(JSONObject data) throws MalformedJSONException {
        try {
            return data.getJSONArray("results");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to extract the \"results\" field from the input JSON. Please check that the JSON is correct" + "\n" + e.getMessage());
        }
    }

    /**
     * Elements are handled one by one. An element that is not a JSON object, or that the builder
     * rejects, is printed to the error log and skipped, so the list can be shorter than the array.
     */
    private List<Object> parseItems(JSONArray jsonArray, String id) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            try {
                // The element is turned back into text because the builder parses from a string.
                items.add(new TVNContentBuilder(id, new ContentVideoParser(), new ContentGalleryParser()).parse(jsonObject.toString()));
            } catch (MalformedJSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

}

/*
 * Turns a JSON document whose "data" array lists content items into Content objects, handing each
 * item to a new ContentParser. Invalid input or a missing "data" array throws
 * MalformedJSONException. Items that fail to parse are dropped, so the result can be shorter than
 * the array, or empty.
 */
package com.welravex.infraestructure.content;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.content.Content;
import com.welravex.infraestructure.common.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentListParser extends BaseParser {

    public List<Content> parse(String jsonString) throws MalformedJSONException {

        JSONObject jsonObj = buildJSON(jsonString);
        JSONArray dataArray = parseData(jsonObj);

        return parseItems(dataArray);
    }

    private JSONArray parseData(JSONObject jsonObj) throws MalformedJSONException {
        try {
            return jsonObj.getJSONArray("data");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to extract the \"data\" field from the input JSON. Please check that the JSON is correct\n" +
                    e.getMessage());
        }
    }

    private List<Content> parseItems(JSONArray jsonItems) {
        List<Content> contentList = new ArrayList<>();

        for (int i = 0; i < jsonItems.length(); i++) {
            JSONObject jsonObject;

            // Items that cannot be parsed are skipped
            try {
                jsonObject = jsonItems.getJSONObject(i);
                // A new ContentParser is needed for each item, because a parser keeps its builder
                // and source object as instance state.
                ContentParser parser = new ContentParser();
                // The item is turned back into text because ContentParser.parse only accepts a
                // JSON string.
                contentList.add(parser.parse(jsonObject.toString()));
            } catch (JSONException | MissingMandatoryFieldException ignored) {
            }
        }

        return contentList;
    }
}

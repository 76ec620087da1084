/*
 * Reads the "contents" array of one slider object and turns each element into a SliderContent
 * through SliderContentParser. A missing or non-array "contents" gives an empty list. An element
 * that is not a JSON object is skipped, so the result can be shorter than the array.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure.parsers;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.SliderContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderContentListParser extends BaseParser {

    private SliderContentParser sliderContentParser;

    public SliderContentListParser(SliderContentParser sliderContentParser) {
        this.sliderContentParser = sliderContentParser;
    }

    public List<SliderContent> parse(String json) throws MalformedJSONException {
        JSONObject objSlider = this.buildJSON(json);
        JSONArray objArray;
        try {
            objArray = objSlider.getJSONArray("contents");
        } catch (JSONException er) {
            return new ArrayList<>();
        }
        return parseContents(objArray);
    }

    private List<SliderContent> parseContents(JSONArray array) {
        List<SliderContent> contents = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject content = array.getJSONObject(i);
                // Each element is serialized back to text because SliderContentParser takes a
                // string; for example, with [obj, 5, obj] the middle element fails getJSONObject
                // and the result holds two entries.
                SliderContent sliderContent = sliderContentParser.parse(content.toString());
                contents.add(sliderContent);
            } catch (JSONException er) {
                continue;
            }
        }
        return contents;
    }
}

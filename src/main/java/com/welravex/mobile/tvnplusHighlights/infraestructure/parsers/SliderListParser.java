/*
 * Top of the parser chain: it reads the "data" array from the whole response and builds one Slider
 * per element through SliderParser. A missing "data" key and an empty array both give an empty
 * list. Elements that are not JSON objects are skipped.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure.parsers;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.Slider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderListParser extends BaseParser {

    private SliderParser sliderParser;

    public SliderListParser(SliderParser sliderParser) {
        this.sliderParser = sliderParser;
    }

    public List<Slider> parse(String json) throws MalformedJSONException {
        JSONObject objSlider = this.buildJSON(json);
        JSONArray objArray;

        try{
            objArray = objSlider.getJSONArray("data");
            // Returns early for an empty array, which gives the same empty list that parseSliders
            // would produce.
            if(objArray.length() == 0) {
                return new ArrayList<>();
            }
        } catch (JSONException er) {
            return new ArrayList<>();
        }
        return parseSliders(objArray);
    }

    private List<Slider>parseSliders(JSONArray array) {
        List<Slider> sliders = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try{
                JSONObject item = array.getJSONObject(i);
                // Each element is serialized back to text because SliderParser takes a string.
                Slider slider = sliderParser.parse(item.toString());
                sliders.add(slider);
            } catch (JSONException er) { continue; }
        }
        return sliders;
    }

}

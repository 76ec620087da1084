/*
 * Builds one Slider from a slider object, using its "title" and, through SliderContentListParser,
 * its "contents". The title lookup turns a JSONException into MalformedJSONException, and parse
 * catches that, so a slider without a title keeps a null title.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure.parsers;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.Slider;
import com.welravex.mobile.tvnplusHighlights.infraestructure.SliderContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderParser extends BaseParser {

    private SliderContentListParser contentListParser;

    public SliderParser(SliderContentListParser contentListParser) {
        this.contentListParser = contentListParser;
    }

    public Slider parse(String json) throws MalformedJSONException {
        JSONObject objSlider = this.buildJSON(json);
        Slider.Builder sliderBuilder = new Slider.Builder();

        try {
            String title = parseTitle(objSlider);
            sliderBuilder.setTitle(title);
        } catch (MalformedJSONException je) { /* Title is optional */ }

        try {
            // The whole slider object is passed on, because the list parser looks up the
            // "contents" key itself.
            List<SliderContent> sliderContents = contentListParser.parse(objSlider.toString());
            // When the content parse throws, this setter is skipped and the Slider keeps the empty
            // list its constructor created.
            sliderBuilder.setHighlights(sliderContents);
        } catch (MalformedJSONException je) { /* Content list is optional */ }

        return sliderBuilder.build();
    }

    private String parseTitle(JSONObject objSlider) throws MalformedJSONException {
        try {
            return objSlider.getString("title");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }


}

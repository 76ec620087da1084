/*
 * Maps one content JSON object onto a SliderContent. Each field is read in its own helper that
 * swallows JSONException, so any subset of keys may be missing and the matching fields stay null.
 * The nested "link" object supplies the layout id ("action") and layout info ("value"), the nested
 * "image" object supplies the image URL, and the top-level "epigraph", "title" and "ico" fill
 * title, subtitle and icon name.
 */
package com.welravex.mobile.tvnplusHighlights.infraestructure.parsers;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.SliderContent;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderContentParser extends BaseParser {

    public SliderContentParser() {
    }

    public SliderContent parse(String json) throws MalformedJSONException {
        JSONObject objContent = this.buildJSON(json);
        SliderContent.Builder builder = new SliderContent.Builder();

        // Example: {"epigraph":"A","title":"B","link":{"action":"x"}} yields title A, subtitle B
        // and layoutId x, with layoutInfo, imageUrl and ico left null.
        parseLink(builder, objContent);
        parseEpigraph(builder, objContent);
        parseTitle(builder, objContent);
        parseImage(builder, objContent);
        parseIco(builder, objContent);

        return builder.build();
    }

    private void parseIco(SliderContent.Builder builder, JSONObject objContent) {
        try{
            String ico = getString(objContent, "ico");
            builder.setIco(ico);
        } catch (JSONException er) { /*This is an optional field*/ }
    }

    /**
     * A missing "image" key, or one that is not an object, makes getJSONObject throw and leaves
     * imageUrl null.
     */
    private void parseImage(SliderContent.Builder builder, JSONObject objContent) {
        try{
            JSONObject objImage = objContent.getJSONObject("image");
            if(objImage != null){
                parseImageUrl(builder, objImage);
            }
        }catch (JSONException er) { /*This is an optional field*/ }
    }

    private void parseImageUrl(SliderContent.Builder builder, JSONObject objImage) {
        try {
            String url = getString(objImage, "url");
            builder.setImageUrl(url);
        } catch (JSONException er) {/*This is an optional field*/ }
    }

    /**
     * The JSON "title" is stored as the subtitle, while parseEpigraph stores "epigraph" as the
     * title.
     */
    private void parseTitle(SliderContent.Builder builder, JSONObject objContent) {
        try {
            String title = getString(objContent, "title");
            builder.setSubtitle(title);
        } catch (JSONException er) { /*This is an optional field*/}
    }

    private void parseEpigraph(SliderContent.Builder builder, JSONObject objContent) {
        try {
            String epigraph = getString(objContent, "epigraph");
            builder.setTitle(epigraph);
        }
        catch (JSONException er) {/*This is an optional field*/}
    }

    /**
     * If "link" is absent, layout id and layout info both stay null; if it is present, a missing
     * "action" does not stop "value" from being read, because each key has its own try.
     */
    private void parseLink(SliderContent.Builder builder, JSONObject objContent) {
        try {
            JSONObject objLink = objContent.getJSONObject("link");
            if (objLink == null) return;
            parseAction(builder, objLink);
            parseValue(builder, objLink);
        } catch (JSONException er) { /*This is an optional field*/}
    }

    private void parseAction(SliderContent.Builder builder, JSONObject objLink) {
        try {
            String layoutId = getString(objLink, "action");
            builder.setLayoutId(layoutId);
        } catch (JSONException er) {/*This is an optional field*/}
    }

    private void parseValue(SliderContent.Builder builder, JSONObject objLink) {
        try {
            String layoutInfo = getString(objLink, "value");
            builder.setLayoutInfo(layoutInfo);
        } catch (JSONException er) { /*This is an optional field*/}
    }
}

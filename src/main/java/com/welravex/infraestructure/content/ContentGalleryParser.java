/*
 * Builds a list of gallery images from the "galleryImages" array of a JSON object, with one map
 * per image holding a required "url" and optional "title" and "publisher". A missing or non-array
 * "galleryImages" field fails the whole parse with MalformedJSONException.
 */
package com.welravex.infraestructure.content;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentGalleryParser extends BaseParser {

    public List<Map<String, String>> parse(JSONObject jsonObject) throws MalformedJSONException {
        JSONArray galleryImages = parseGalleryImages(jsonObject);
        List<Map<String, String>> list = new ArrayList<>();

        for (int i = 0; i < galleryImages.length(); i++) {
            JSONObject imageJson = null;
            try {
                imageJson = galleryImages.getJSONObject(i);
                // Only JSONException is caught here, so a non-object entry is skipped. A
                // MalformedJSONException from an entry without a usable url escapes and aborts the
                // entire parse.
                list.add(buildImageMap(imageJson));
            } catch (JSONException e) {
            }
        }

        return list;
    }

    private JSONArray parseGalleryImages(JSONObject jsonObject) throws MalformedJSONException {
        try {
            return jsonObject.getJSONArray("galleryImages");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private HashMap<String, String> buildImageMap(JSONObject jsonObject) throws MalformedJSONException {
        HashMap<String, String> map = new HashMap<>();
        // The url is mandatory: a missing or empty url is not caught here and propagates up to
        // parse.
        map.put("url", parseGalleryUrl(jsonObject));
        // Title and publisher are optional. When either is missing or empty, its key is left out
        // of the map rather than mapped to null.
        try {
            map.put("title", parseGalleryTitle(jsonObject));
        } catch (MalformedJSONException e){
        }
        try {
            map.put("publisher", parseGalleryPublisher(jsonObject));
        } catch (MalformedJSONException e){
        }
        return map;
    }

    private String parseGalleryUrl(JSONObject jsonObjectGallery) throws MalformedJSONException {
        try {
            return getString(jsonObjectGallery, "url");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private String parseGalleryTitle(JSONObject jsonObjectGallery) throws MalformedJSONException {
        try {
            return getString(jsonObjectGallery, "title");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private String parseGalleryPublisher(JSONObject jsonObjectGallery) throws MalformedJSONException {
        try {
            return getString(jsonObjectGallery, "publisher");
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }
}

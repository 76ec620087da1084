/*
 * Builds one Content from a JSON item by running a fixed series of field readers, each writing
 * into a shared Content.Builder. The id, title, sectionName and html fields are mandatory and
 * throw MalformedJSONException when absent or empty. shareUrl, the first image url and the video
 * information are optional and skipped silently when they cannot be read. The builder and the
 * parsed object are instance fields, so each instance should serve a single parse; a second call
 * would add more media to the same builder.
 */
package com.welravex.infraestructure.content;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.content.Content;
import com.welravex.domain.content.ImageMedia;
import com.welravex.domain.content.VideoMedia;
import com.welravex.infraestructure.common.BaseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentParser extends BaseParser{

    /**
     * Shared by every parse step; the final build() may throw MissingMandatoryFieldException,
     * which parse declares.
     */
    private Content.Builder builder =  new Content.Builder();

    /**
     * Set by parse before any step runs; the step methods read it instead of taking a parameter.
     */
    private JSONObject jsonObject ;

    public Content parse(String jsonString) throws MalformedJSONException, MissingMandatoryFieldException {

        jsonObject = buildJSON(jsonString);
        parseId();
        parseTitle();
        parseSectionName();
        parseShareUrl();
        // Media are appended in this order, so an image, when present, comes before the video.
        parseImageListUrl();
        parseVideos();
        parseHtmlUrl();

        return builder.build();
    }

    private void parseId() throws MalformedJSONException {
        try {
            String rawId = getString(jsonObject, "id");
            builder.setId(rawId);
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private void parseHtmlUrl() throws MalformedJSONException {
        try {
            String rawHtmlUrl = getString(jsonObject, "html");
            builder.setUrl(rawHtmlUrl);
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private void parseSectionName() throws MalformedJSONException {
        try {
            String rawSectionName = getString(jsonObject, "sectionName");
            builder.setSectionName(rawSectionName);
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private void parseTitle() throws MalformedJSONException {
        try {
            String rawTitle = getString(jsonObject, "title");
            builder.setTitle(rawTitle);
        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private void parseShareUrl(){
        try {
            String rawShareUrl = getString(jsonObject, "shareUrl");
            builder.setShareUrl(rawShareUrl);
        }  catch (JSONException e) {
        }
    }

    private void parseImageListUrl() {
        try {
            JSONArray jsonImageUrls = parseImageUrls(jsonObject);
            // Only the first entry's url is used. This is org.json's getString, so unlike
            // BaseParser.getString it accepts an empty url.
            String rawImageUrl = jsonImageUrls.getJSONObject(0).getString("url");

            builder.appendMedia(ImageMedia.makeImageFromUrl(rawImageUrl));
        } catch (JSONException e) {

        }
    }

    private JSONArray parseImageUrls(JSONObject jsonObject) throws MalformedJSONException {
        try {
            JSONArray jsonImageUrls = jsonObject.getJSONArray("imageUrls");

            // An empty array is rejected so that the read of index 0 in parseImageListUrl has an
            // element to read.
            if (jsonImageUrls.length() <= 0)
                throw new MalformedJSONException("The image url list size must be greater than 0");

            return jsonImageUrls;

        } catch (JSONException e) {
            throw new MalformedJSONException(e.getMessage());
        }
    }

    private void parseVideos() {
        String rawOoyalaId;

        // Without videoInfo or its ooyalaId, no video media is added at all.
        try {
            JSONObject jsonVideoInfo = jsonObject.getJSONObject("videoInfo");
            rawOoyalaId = jsonVideoInfo.getString("ooyalaId");
        } catch (JSONException e) {
            return;
        }

        VideoMedia.Builder builderMedia = VideoMedia.builder();
        builderMedia.setSrc(new VideoMedia.VideoMediaSrc(rawOoyalaId));

        // Ads are best effort. The first ad that lacks a field or has a bad cuepoint stops the
        // loop, but the ads appended before it and the video itself are kept.
        try {
            JSONArray jsonArrayAds = jsonObject.getJSONObject("videoInfo")
                    .getJSONArray("ads");

            for (int i = 0; i < jsonArrayAds.length(); i++) {
                JSONObject ad = jsonArrayAds.getJSONObject(i);

                String categories = ad.getJSONObject("videoplaza-ads-manager")
                        .getString("pulse_category");

                String positions = ad.getJSONObject("videoplaza-ads-manager")
                        .getString("pulse_linear_cuepoints");

                // Example: "0,12.5,30" becomes the cuepoints 0.0, 12.5 and 30.0; an empty or
                // non-numeric part throws NumberFormatException.
                String[] positionArray = positions.split(",");
                Float[] positionArrayFloat = new Float[positionArray.length];
                for (int j = 0; j < positionArray.length; j++)
                    positionArrayFloat[j] = Float.valueOf(positionArray[j]);

                builderMedia.appendAd(new VideoMedia.VideoMediaAd(categories, positionArrayFloat));
            }

        } catch (JSONException | NumberFormatException ignored) {

        }

        VideoMedia videoMedia = builderMedia.build();

        builder.appendMedia(videoMedia);
    }
}

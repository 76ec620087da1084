/*
 * Parses a content JSON string into a TVNContent, handing the video and gallery sections to the
 * parsers passed in. parse unwraps a "data" object when there is one, and otherwise uses the root
 * object. Each field parser then fills one property, and most swallow their own errors, so a bad
 * or missing field only leaves that property unset. The published date is computed only for one
 * fixed topic id.
 */
package com.welravex.mobile.builder;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;
import com.welravex.infraestructure.content.ContentGalleryParser;
import com.welravex.infraestructure.content.ContentVideoParser;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.helpers.TVNDateHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNContentBuilder extends BaseParser {

    /**
     * Replaced by the constructor. A null topic id makes parsePublishedDate throw
     * NullPointerException.
     */
    private String topicId = "";

    private ContentVideoParser videoParser;

    private ContentGalleryParser galleryParser;

    public TVNContentBuilder(String topicId, ContentVideoParser videoParser, ContentGalleryParser galleryParser) {
        this.topicId = topicId;
        this.videoParser = videoParser;
        this.galleryParser = galleryParser;
    }

    public String getTopicId() { return topicId; }

    /**
     * Only buildJSON and the id read declare MalformedJSONException. Field parsing runs in a fixed
     * order, and the video flag is set only after parseVideoInfo has run.
     */
    public TVNContent parse(String json) throws MalformedJSONException {
        JSONObject data = buildJSON(json);

        try {
            // When there is no "data" object, the exception is ignored and the root object is
            // used. Both wrapped and unwrapped payloads are therefore accepted.
            data = parseData(data);

        } catch (MalformedJSONException malformedJSONException) {}

        TVNContent content = new TVNContent();

        content.setContentId(parseId(data));
        parseContentType(content, data);
        parseIco(content, data);
        parseSignatureAuthorName(content, data);
        parsePublishedDate(content, data, topicId);
        parseSectionId(content, data);
        parseSectionIds(content, data);
        parseSectionName(content, data);
        parseTitle(content, data);
        parseHtml(content, data);
        parseImageListUrl(content, data);
        parseAudioUrls(content, data);
        parseShareUrl(content, data);
        parseAbsoluteUrl(content, data);
        parseVideoInfo(content, data);

        // The content is marked as video only when the video parser returned info with a non-empty
        // id.
        if(content.getVideoInfo() != null && content.getVideoInfo().getVideoId() != null &&
                !content.getVideoInfo().getVideoId().isEmpty()) {

            content.setContentVideo(true);
        }
        parseGalleryImages(content, data);

        return content;
    }

    private JSONObject parseData(JSONObject json) throws MalformedJSONException{
        try {
            return json.getJSONObject("data");

        } catch (JSONException exception) {
            throw new MalformedJSONException(exception.getMessage());
        }
    }

    private String parseId(JSONObject json) throws MalformedJSONException {
        try {
            return getString(json, "id");

        } catch (JSONException exception) {
            throw new MalformedJSONException(exception.getMessage());
        }
    }

    private void parseContentType(TVNContent content, JSONObject json) {
        try {
            String contentType = getString(json, "contentType");
            content.setType(contentType);

        } catch (JSONException exception) {

        }
    }

    private void parseIco(TVNContent content, JSONObject json) {
        try {
            String ico = getString(json, "ico");
            content.setIco(ico);

        } catch (JSONException exception) {

        }
    }

    private void parseSignatureAuthorName(TVNContent content, JSONObject json) {
        try {
            String signatureAuthorName = getString(json, "signatureAuthorName");
            content.setAuthor(signatureAuthorName);

        } catch (JSONException exception) {

        }
    }

    private void parsePublishedDate(TVNContent content, JSONObject json, final String id) {

        // The date is computed only when the builder's topic id equals this fixed value. Every
        // other topic gets a null date, as does a missing or non-numeric publishedDate.
        if (id.equals("999999999999")) {
            try {
                long publishedDateSeconds = json.getLong("publishedDate");
                String publishedDate = buildPublishedDate(publishedDateSeconds);
                content.setPublishedDate(publishedDate);

            } catch (JSONException e) {
                content.setPublishedDate(null);
            }
        } else {
            content.setPublishedDate(null);
        }
    }

    /**
     * publishedDate is in seconds and is multiplied by 1000. For example, 90 s becomes 90000 ms,
     * and that value is passed to TVNDateHelper.getLongTimeAgo together with the current time.
     */
    private String buildPublishedDate(long publishedDateSeconds) {
        Calendar calendar = Calendar.getInstance();
        final long currentDateMillis = calendar.getTimeInMillis();
        final long pubDateMillis = publishedDateSeconds * 1000;

        return TVNDateHelper.getLongTimeAgo(currentDateMillis, pubDateMillis);
    }

    private void parseSectionId(TVNContent content, JSONObject json) {
        try {
            Integer sectionId = getInteger(json, "sectionId");
            // String.valueOf on a null Integer gives the text "null". So if getInteger returns
            // null, that text is stored as the section id.
            content.setSectionId(String.valueOf(sectionId));

        } catch (JSONException exception) {

        }
    }

    private void parseSectionIds(TVNContent content, JSONObject json) {
        try {
            String sectionIds = getString(json, "sectionIds");
            content.setSectionIds(sectionIds);

        } catch (JSONException exception) {

        }
    }

    private void parseSectionName(TVNContent content, JSONObject json) {
        try {
            String sectionName = getString(json, "sectionName");
            content.setSectionName(sectionName);

        } catch (JSONException exception) {

        }
    }

    private void parseTitle(TVNContent content, JSONObject json) {
        try {
            String title = getString(json, "title");
            content.setTitle(title);

        } catch (JSONException exception) {

        }
    }

    private void parseHtml(TVNContent content, JSONObject json) {
        try {
            String html = getString(json, "html");
            // The HTML goes through TVNUrlHelper.parsePlatformUrlParameter before it is stored.
            html = TVNUrlHelper.parsePlatformUrlParameter(html);
            content.setHtml(html);

        } catch (JSONException exception) {

        }
    }

    private void parseImageListUrl(TVNContent content, JSONObject json) {
        try {
            JSONArray imageUrls = parseImageUrls(json);
            // Only the first image entry's "url" is used. An empty or missing imageUrls array
            // makes parseImageUrls throw.
            String imageListUrl = imageUrls.getJSONObject(0).getString("url");
            content.setImageListUrl(imageListUrl);

        } catch (JSONException exception) {

        }
    }

    private JSONArray parseImageUrls(JSONObject json) throws MalformedJSONException {
        try {
            JSONArray imageUrls = json.getJSONArray("imageUrls");

            if (imageUrls.length() <= 0) {
                throw new MalformedJSONException("The image url list size must be greater than 0");
            }

            return imageUrls;

        } catch (JSONException exception) {
            throw new MalformedJSONException(exception.getMessage());
        }
    }

    private void parseAudioUrls(TVNContent content, JSONObject json) {
        try {
            String audioUrl = getString(json, "audioUrls");
            // The single audioUrls string is wrapped in an immutable one-element list. A null
            // string gives a list holding one null.
            List<String> audioUrls = Collections.singletonList(audioUrl);
            content.setAudioUrls(audioUrls);

        } catch (JSONException exception) {

        }
    }

    private void parseShareUrl(TVNContent content, JSONObject json) {
        try {
            String shareUrl = getString(json, "shareUrl");
            content.setShareUrl(shareUrl);

        } catch (JSONException exception) {

        }
    }

    private void parseAbsoluteUrl(TVNContent content, JSONObject json) {
        try {
            String absoluteUrl = getString(json, "absoluteURL");
            content.setAbsoluteUrl(absoluteUrl);

        } catch (JSONException exception) {

        }
    }

    private void parseVideoInfo(TVNContent content, JSONObject json) {
        try {
            // If the video parser fails, the video info is left unset, and so the content is not
            // marked as video.
            content.setVideoInfo(videoParser.parse(json));

        } catch (MalformedJSONException malformedJSONException) {

        }
    }

    private void parseGalleryImages(TVNContent content, JSONObject json) {
        try {
            // If the gallery parser fails, the gallery images are left unset.
            content.setGalleryImages(galleryParser.parse(json));

        } catch (MalformedJSONException malformedJSONException) {

        }
    }
}

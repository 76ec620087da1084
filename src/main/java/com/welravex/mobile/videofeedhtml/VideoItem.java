/*
 * Holds one video of the feed and can only be created through its nested Builder, which writes
 * straight into a private instance. build() checks the required fields in a fixed order and throws
 * for the first one missing. It then checks that imageUrl and shareUrl parse as URLs. kicker and
 * videoAd are optional. The two colour constants are the row colours that the feed holder swaps
 * for the selected item.
 */
package com.welravex.mobile.videofeedhtml;

import android.graphics.Color;

import com.welravex.infraestructure.ads.VideoAd;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class VideoItem {

    /**
     * Normal row background, and subtitle colour on the selected row.
     */
    public static final int POSITIVE_COLOR = Color.WHITE;
    /**
     * Background of the selected row.
     */
    public static final int NEGATIVE_COLOR = Color.parseColor("#003C5F");

    private String title;
    private String imageUrl;
    private String videoId;
    private String videoHtmlUrl;
    private VideoAd videoAd;
    private String shareUrl;
    private String kicker;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKicker() {
        return kicker;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoAd getVideoAd() {
        return videoAd;
    }

    public String getVideoHtmlUrl() {
        return videoHtmlUrl;
    }

    /**
     * Private so that instances come only from the Builder and pass its validation.
     */
    private VideoItem() {

    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder {

        /**
         * Every setter writes into this single instance. build() returns that same object, so
         * setters called after build() change an item already handed out.
         */
        private VideoItem videoItem;

        public Builder(){
            this.videoItem = new VideoItem();
        }

        public Builder setTitle(String title) {
            this.videoItem.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.videoItem.imageUrl = imageUrl;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.videoItem.videoId = videoId;
            return this;
        }

        public Builder setVideoHtmlUrl(String videoHtmlUrl) {
            // The value stored is the helper's result, not the raw argument, and build()'s null
            // check applies to that result.
            this.videoItem.videoHtmlUrl = TVNUrlHelper.parsePlatformUrlParameter(videoHtmlUrl);
            return this;
        }

        public Builder setVideoAd(String category, List<Float> playbackPositions) {
            // The ad is created as soon as this is called; build() does not check category or
            // positions.
            this.videoItem.videoAd = new VideoAd(category, playbackPositions);
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.videoItem.shareUrl = shareUrl;
            return this;
        }

        public Builder setKicker(String kicker){
            this.videoItem.kicker = kicker;
            return this;
        }

        /**
         * Presence is checked as title, videoId, imageUrl, shareUrl, videoHtmlUrl, then URL syntax
         * for imageUrl and shareUrl; for example, an item missing both title and imageUrl reports
         * "title". videoHtmlUrl is only checked for null.
         */
        public VideoItem build() throws InvalidVideoItemException {
            if (this.videoItem.title == null) {
                throw InvalidVideoItemException.fromField("title");
            } else if (this.videoItem.videoId == null) {
                throw InvalidVideoItemException.fromField("videoId");
            } else if (this.videoItem.imageUrl == null) {
                throw InvalidVideoItemException.fromField("imageUrl");
            } else if (this.videoItem.shareUrl == null) {
                throw InvalidVideoItemException.fromField("shareUrl");
            } else if (this.videoItem.videoHtmlUrl == null) {
                throw InvalidVideoItemException.fromField("videoHtmlUrl");
            } else if (!isValidUrl(this.videoItem.imageUrl)) {
                throw InvalidVideoItemException.fromInvalidUrl("imageUrl");
            } else if (!isValidUrl(this.videoItem.shareUrl)) {
                throw InvalidVideoItemException.fromInvalidUrl("shareUrl");
            } else {
                return this.videoItem;
            }
        }

        private boolean isValidUrl(String url) {
            try {
                // new URL throws for a string with no scheme or an unknown protocol, such as
                // "img/a.jpg", which gives false. Any string that parses has a non-null protocol,
                // so the result is true exactly when parsing succeeds.
                return new URL(url).getProtocol() != null;
            } catch (MalformedURLException e) {
                return false;
            }
        }
    }
}

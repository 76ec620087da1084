/*
 * Represents a video media item: a source wrapper plus a list of ad entries, each with a category
 * and playback positions. A nested builder fills one instance in place, and build sets the type to
 * VIDEO and rejects a missing source.
 */
package com.welravex.domain.content;

import java.util.ArrayList;
import java.util.List;

public class VideoMedia extends Media {

    public static class VideoMediaAd {
        private List<Float> playbackPositions = new ArrayList<>();
        private String category;

        /**
         * Copies the array elements one by one into the ad's own list, keeping their order; a null
         * array throws NullPointerException.
         */
        public VideoMediaAd(String category, Float[] playbackPositions) {
            this.category = category;
            for (int i = 0; i< playbackPositions.length; i++) {
                this.playbackPositions.add(playbackPositions[i]);
            }
        }

        public String getCategory() {
            return category;
        }

        public List<Float> getPlaybackPositions() {
            return playbackPositions;
        }
    }

    public static class VideoMediaSrc {
        private String src;

        public VideoMediaSrc(String src) {
            this.src = src;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof VideoMediaSrc)) {
                return false;
            }
            VideoMediaSrc other = (VideoMediaSrc) obj;
            // Compares by source string, which requires this object's src to be non-null; hashCode
            // maps a null src to 0.
            return src.equals(other.src);
        }

        @Override
        public int hashCode() {
            return src == null ? 0 : src.hashCode();
        }

        @Override
        public String toString() {
            // Returns the raw source string, which may be null.
            return src;
        }
    }

    private VideoMediaSrc videoSrc;
    private List<VideoMediaAd> ads = new ArrayList<>();

    public VideoMediaSrc getVideoSrc() {
        return videoSrc;
    }

    public List<VideoMediaAd> getAds() {
        return ads;
    }

    public static class Builder {
        private VideoMedia videoMedia;

        public Builder() {
            videoMedia = new VideoMedia();
        }

        public Builder setSrc(VideoMediaSrc videoMediaSrc) {
            videoMedia.videoSrc = videoMediaSrc;
            return this;
        }

        public Builder appendAd(VideoMediaAd ad) {
            videoMedia.ads.add(ad);
            return this;
        }

        public VideoMedia build() {
            // Media.type is assigned only here, so an instance reads as VIDEO only once build has
            // run, and it is set before the source check.
            videoMedia.type = Type.VIDEO;
            if (videoMedia.videoSrc == null) {
                throw new IllegalStateException("VideoSrc not found");
            }


            return videoMedia;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}

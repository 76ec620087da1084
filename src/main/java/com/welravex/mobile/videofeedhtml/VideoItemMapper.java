/*
 * Converts a domain Content into a VideoItem. Text fields come straight from the content, and
 * video fields come from the first media whose type is VIDEO. Failures while reading the video
 * fields are swallowed, and build() alone decides whether the result is valid.
 */
package com.welravex.mobile.videofeedhtml;

import com.welravex.domain.content.Content;
import com.welravex.domain.content.Media;
import com.welravex.domain.content.VideoMedia;
import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;

import java.util.List;

public class VideoItemMapper {

    public static VideoItem from(Content content) throws InvalidVideoItemException, NoSuchFieldAvailableException {

        VideoItem.Builder builder = VideoItem.builder()
                .setTitle(content.getTitle())
                .setImageUrl(content.getFirstImageUrl())
                .setVideoHtmlUrl(content.getUrl())
                .setKicker(content.getSectionName())
                .setShareUrl(content.getShareUrl());

        try {
            // getVideoId returns a non-null empty string when no video media exists, which passes
            // build()'s videoId null check. If this line succeeds but the ad lookup throws, the id
            // stays set and videoAd stays null.
            builder.setVideoId(getVideoId(content));
            builder.setVideoAd(getFirstVideoCategory(content), getFirstVideoPlaybackPositions(content));
        } catch (Exception e) {
            // Video data that cannot be read is left unset; build() validates what is required
        }

        return builder.build();
    }

    private static List<Float> getFirstVideoPlaybackPositions(Content content) throws VideoNotFoundException {
        for (Media media: content.getMedias()) {
            if (media.getType() == Media.Type.VIDEO) {
                // Uses only the first ad of the first video media. An empty ads list or a failed
                // cast throws here, and the caller's catch absorbs it.
                return ((VideoMedia.VideoMediaAd) ((VideoMedia) media).getAds().get(0)).getPlaybackPositions();
            }
        }

        throw new VideoNotFoundException();
    }

    /**
     * Same search as the playback-position lookup, returning the first ad's category instead.
     */
    private static String getFirstVideoCategory(Content content) throws VideoNotFoundException {
        for (Media media: content.getMedias()) {
            if (media.getType() == Media.Type.VIDEO) {
                return ((VideoMedia.VideoMediaAd) ((VideoMedia) media).getAds().get(0)).getCategory();
            }
        }

        throw new VideoNotFoundException();
    }

    /**
     * Returns the source of the first video media as a string, or an empty string when no media is
     * a video.
     */
    private static String getVideoId(Content content) {
        for (Media media: content.getMedias()) {
            if (media.getType() == Media.Type.VIDEO) {
                return ((VideoMedia) media).getVideoSrc().toString();
            }
        }

        return "";
    }

    /**
     * Checked signal that the content has no media of type VIDEO.
     */
    private static class VideoNotFoundException extends Exception { }
}

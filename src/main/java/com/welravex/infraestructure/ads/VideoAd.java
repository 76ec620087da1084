/*
 * Holds the pulse category and cue positions as floats. AdsMapper splits the cuepoint string on
 * commas; "5,x,10" stops at x and yields [5.0], and null yields an empty list.
 */
package com.welravex.infraestructure.ads;

import java.util.List;

public class VideoAd {

    private String category;
    private List<Float> playbackPositions;

    public VideoAd(String category, List<Float> playbackPositions) {
        this.category = category;
        this.playbackPositions = playbackPositions;
    }

    public String getCategory() {
        return category;
    }

    public List<Float> getPlaybackPositions() {
        return playbackPositions;
    }

}

/*
 * Holds a video id, a category and a list of float positions, all set once in the constructor and
 * offered without setters. The list is stored as passed, so later changes the caller makes to it
 * show through getPositions.
 */
package com.welravex.mobile.beans;

import java.util.List;

public class VideoInfo {
    private String videoId;
    private String category;
    private List<Float> positions;

    public VideoInfo(String videoId, String category, List<Float> positions) {
        this.videoId = videoId;
        this.category = category;
        this.positions = positions;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCategory() {
        return category;
    }

    public List<Float> getPositions() {
        return positions;
    }
}

package com.welravex.infraestructure.board.entity;

/**
 * One image of a board content. The JSON keys are "url", "width" and "height". The sizes are
 * plain ints, so an absent size is 0.
 */
public class CMSNetworkImage {

    private String url;
    private int width;
    private int height;

    public CMSNetworkImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Represents an image media item holding a URL and an optional pixel size, created through two
 * static factories since the private constructor sets the type to IMAGE.
 */
package com.welravex.domain.content;

public class ImageMedia extends Media {

    protected String imageUrl;
    protected int width;
    private int height;

    private ImageMedia() {
        this.type = Type.IMAGE;
    }

    /**
     * Width and height stay at 0.
     */
    public static ImageMedia makeImageFromUrl(String url) {
        ImageMedia media = new ImageMedia();

        media.imageUrl = url;

        return media;
    }

    public static ImageMedia makeImageFromUrl(String url, int width, int height) {
        ImageMedia media = new ImageMedia();

        media.imageUrl = url;
        media.width = width;
        media.height = height;

        return media;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Describes a piece of content (id, url, section, title, share URL and media list), created only
 * through its nested builder since the constructor is private. The builder fills one instance in
 * place, and build requires id, sectionName and title to be non-null and non-empty, throwing
 * MissingMandatoryFieldException otherwise. Optional values are read through getters that throw
 * NoSuchFieldAvailableException instead of returning null when absent.
 */
package com.welravex.domain.content;

import com.welravex.infraestructure.content.MissingMandatoryFieldException;
import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the basic content information.
 */
public class Content {

    private String id;
    private String url;
    private String sectionName;
    private String title;
    private String shareUrl;

    private List<Media> medias = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null and empty both count as missing, so a share URL set to an empty string also makes this
     * getter throw.
     */
    public String getShareUrl() throws NoSuchFieldAvailableException {
        if (shareUrl == null || shareUrl.isEmpty()) {
            throw new NoSuchFieldAvailableException("There is no share url value available");
        }

        return shareUrl;
    }

    /**
     * Returns the first VIDEO media in list order; the cast relies on VIDEO-typed media being
     * VideoMedia instances.
     */
    public VideoMedia getVideo() throws NoSuchFieldAvailableException {
        for (Media media : medias) {
            if (media.getType() == Media.Type.VIDEO) {
                return (VideoMedia) media;
            }
        }

        throw new NoSuchFieldAvailableException("There is no video value available");
    }

    public List<Media> getMedias() {
        return medias;
    }

    /**
     * Only the first IMAGE media is read: with medias [image with null URL, image "a"], the loop
     * breaks on the first one, result stays null and the method throws.
     */
    public String getFirstImageUrl() throws NoSuchFieldAvailableException {
        String result = null;

        for (Media media : medias) {
            if (media.getType() == Media.Type.IMAGE) {
                result = ((ImageMedia) media).getImageUrl();
                break;
            }
        }

        if (result == null) {
            throw new NoSuchFieldAvailableException("There is no image url value available");
        }

        return result;
    }

    private Content() { }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Content item;

        public Builder() {
            item = new Content();
        }

        public Builder setId(String id) {
            item.id = id;
            return this;
        }

        public Builder setSectionName(String sectionName) {
            item.sectionName = sectionName;
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            item.url = url;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            item.shareUrl = shareUrl;
            return this;
        }

        public Builder appendMedia(Media media) {
            item.medias.add(media);
            return this;
        }

        /**
         * Checks run in the order id, sectionName, title, so only the first missing field is
         * reported; url, shareUrl and medias are optional.
         */
        public Content build() throws MissingMandatoryFieldException {
            if (item.id == null || item.id.isEmpty()) {
                throw MissingMandatoryFieldException.forField("id");
            }

            if (item.sectionName == null || item.sectionName.isEmpty()) {
                throw MissingMandatoryFieldException.forField("sectionName");
            }

            if (item.title == null || item.title.isEmpty()) {
                throw new MissingMandatoryFieldException("title");
            }

            return item;
        }
    }
}

/*
 * Extends the base content bean with app data: section ids, an icon, a layout id and params,
 * gallery images, video info and a poll. It serializes itself to JSON through Gson, and asks
 * TVNReadLaterPersistenceManager and TVNPollVotedHelper whether this content is saved or already
 * voted. Equality is redefined: two TVNContent objects with non-null ids are equal when their ids
 * match ignoring case, and hashCode follows the same rule.
 */
package com.welravex.mobile.beans;

import android.content.Context;

import com.google.gson.Gson;
import com.welravex.mobile.helpers.TVNPollVotedHelper;
import com.welravex.mobile.readlater.TVNReadLaterPersistenceManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Objeto que contiene la información del contenido
 */
public class TVNContent
        extends BKMContent
        implements TVNObject {

    /* Public attributes */

    public static final String kImageUrlKey = "url";
    public static final String kImagePublisherKey = "publisher";
    public static final String kImageTitleKey = "title";
    public static final String kImageWidthKey = "width";
    public static final String kImageHeightKey = "height";

    /* Private attributes */

    private String sectionIds;
    /**
     * Kept as one comma-separated string; getSectionIds splits it each time it is called.
     */
    private String mIco;
    private boolean isContentVideo; // Soporte de contenido de video enteros
    private String layoutId;    // Layout ID
    private String layoutParams;   // Layout Params
    private List<Map<String, String>> mGalleryImages;
    private VideoInfo videoInfo;
    private TVNPoll mPoll;

    public List<Map<String, String>> getGalleryImages()
    {
        return mGalleryImages;
    }

    public void setGalleryImages(List<Map<String, String>> aGallery)
    {
        mGalleryImages = aGallery;
    }

    public void setPoll(TVNPoll aPoll)
    {
        this.mPoll = aPoll;
    }

    public  TVNPoll getPoll()
    {
        return this.mPoll;
    }

    public void setSectionIds(String aSectionIds)
    {
        this.sectionIds = aSectionIds;
    }

    public String[] getSectionIds()
    {
        // Example: "12,34" gives ["12", "34"]; spaces are not trimmed, so "12, 34" gives "12" and
        // " 34"; trailing empty parts are dropped and an empty string gives one empty element.
        if(this.sectionIds != null) {
            return this.sectionIds.split(",");
        }
        return null;
    }


    /**
     * Propiedad especial para diferenciar un contenido de video (de forma integra).
     */
    public boolean isContentVideo() {
        return isContentVideo;
    }

    public void setContentVideo(boolean fullVideo) {
        this.isContentVideo = fullVideo;
    }

    /**
     * Video Info
     * @param aVideoInfo
     */
    public void setVideoInfo(VideoInfo aVideoInfo)
    {
        videoInfo = aVideoInfo;
    }

    public VideoInfo getVideoInfo()
    {
        return videoInfo;
    }

    public String getIco() {
        return mIco;
    }

    public void setIco(String aValue)
    {
        mIco = aValue;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(String layoutParams) {
        this.layoutParams = layoutParams;
    }

    /* Public methods */

    /**
     * Regresa la representación de la clase en un objeto de tipo JSON
     */
    @Override
    public String toJson() {
        // Gson reflects over every non-transient field, including those inherited from BKMContent
        // such as the content id.
        return new Gson().toJson(this);
    }

    /**
     * Determina si la noticia esta guardada como Read Later
     */
    public boolean isAlreadyStoredAsReadLaterNews(Context context)
    {
        return TVNReadLaterPersistenceManager.getInstance().isSavedInReadLaterList(this, context);
    }

    public boolean isAlreadyVoted(Context context)
    {
        // Voting is looked up by content id alone, so two objects with the same id share the same
        // voted state.
        return TVNPollVotedHelper.getInstance().contentIdExists(getContentId(), context);

    }

    @Override
    public boolean equals(Object aObject)
    {
        if(aObject == null) {
            return false;
        }

        // Other types, and a null id on either side, fall back to super.equals, which BKMContent
        // leaves as Object identity.
        if (!(aObject instanceof TVNContent))
            return super.equals(aObject);
        TVNContent target = (TVNContent)aObject;
        String contentId = getContentId();
        String contentId2 = target.getContentId();
        // Example: "TVNNWS20170724_0001" equals "tvnnws20170724_0001".
        if (contentId != null && contentId2 != null)
            return contentId.equalsIgnoreCase(contentId2);
        return super.equals(aObject);
    }

    @Override
    public int hashCode()
    {
        String contentId = getContentId();
        // Lower-casing with Locale.ROOT gives ASCII ids that are equal ignoring case the same
        // hash, so equal contents share a bucket; a null id falls back to the identity hash,
        // matching identity equality.
        return contentId != null ? contentId.toLowerCase(Locale.ROOT).hashCode() : super.hashCode();
    }
}

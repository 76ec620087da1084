package com.welravex.mobile.beans;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain holder for content fields, plus static helpers that classify content ids.
 */
public class BKMContent {

    private String mContentId;
    private String mType;
    private String mAuthor;
    private String mPublishedDate;
    private String mSectionId;
    private String mSectionName;
    private String mTitle;
    private String mSummary;
    private String mImageListUrl;
    private List<String> mAudioUrls;
    private List<String> mVideoUrls;
    private String mHtml;
    private String mShareUrl;
    private String mAbsoluteUrl;

    /**
     * Three uppercase letters, three more, then digits grouped 4-2-2, an underscore and four
     * digits. Group 2 is the type: "TVNNWS20170724_0001" gives "NWS".
     */
    private static String REGEXP_CONTENTID = "^([A-Z]{3})([A-Z]{3})([0-9]{4})([0-9]{2})([0-9]{2})_([0-9]{4})$";

    /**
     * Content ID
     */
    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String mContentId) {
        this.mContentId = mContentId;
    }

    /**
     * Content Type
     */
    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Author
     */
    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    /**
     * Get the published date of the content
     */
    public String getPublishedDate() {
        return mPublishedDate;
    }

    public void setPublishedDate(String mPublishedDate) {
        this.mPublishedDate = mPublishedDate;
    }

    /**
     * Get Section Id
     */
    public String getSectionId() {
        return mSectionId;
    }

    public void setSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }


    /**
     * Get Section Name
     */
    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    /**
     * Title
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Summary
     */
    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String mSummary) {
        this.mSummary = mSummary;
    }


    /**
     * Get the image list url of the content
     */
    public String getImageListUrl() {
        return mImageListUrl;
    }

    public void setImageListUrl(String mImageListUrl) {
        this.mImageListUrl = mImageListUrl;
    }

    /**
     * Get a list of audio urls related to the content
     */
    public List<String> getAudioUrls() {
        return mAudioUrls;
    }

    public void setAudioUrls(List<String> mAudioUrls) {
        this.mAudioUrls = mAudioUrls;
    }

    /**
     * Get a list of video url related to the content
     */
    public List<String> getVideoUrls() {
        return mVideoUrls;
    }

    public void setVideoUrls(List<String> mVideoUrls) {
        this.mVideoUrls = mVideoUrls;
    }

    /**
     * Get the HTML related with the content
     */
    public String getHtml() {
        return mHtml;
    }

    public void setHtml(String mHtml) {
        this.mHtml = mHtml;
    }

    /**
     * Get the url to share the content by the user
     */
    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    /**
     * Get the Absolute url path
     */
    public String getAbsoluteUrl() {
        return mAbsoluteUrl;
    }

    public void setAbsoluteUrl(String mAbsoluteUrl) {
        this.mAbsoluteUrl = mAbsoluteUrl;
    }

    /**
     * Determina si el ID corresponde a algún tipo de contentid de TVN
     * @param contentId
     */
    public static Boolean isContentId(String contentId) {
        // Boxed, but never null, because it only compares the result with null.
        return (getContentType(contentId) != null);
    }

    /**
     * Retorna el tipo de contentId ó null si no lo puede determinar
     * @param contentId
     */
    public static String getContentType(String contentId)
    {
        String contentType = null;

        try
        {
            // The pattern is anchored at both ends, so find() needs the whole id to match.
            // Lowercase letters or extra characters give null.
            Pattern pattern = Pattern.compile(REGEXP_CONTENTID);
            Matcher matcher = pattern.matcher(contentId);
            // A null contentId makes matcher() throw, and the catch turns that into a null result.
            if (matcher != null && matcher.find()) {
                // Any three uppercase letters are returned. The value is not checked against the
                // BKM_CONTENT_TYPE_* constants.
                contentType = matcher.group(2);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return contentType;
    }

    /**
     * Three-letter type codes, compared against the value returned by getContentType.
     */
    public static final String BKM_CONTENT_TYPE_NWS = "NWS";
    public static final String BKM_CONTENT_TYPE_PBP = "PBP";
    public static final String BKM_CONTENT_TYPE_PBV = "PBV";
    public static final String BKM_CONTENT_TYPE_PGV = "PGV";
    public static final String BKM_CONTENT_TYPE_PGL = "PGL";
    public static final String BKM_CONTENT_TYPE_POS = "POS";
    public static final String BKM_CONTENT_TYPE_SMS = "SMS";
    public static final String BKM_CONTENT_TYPE_VID = "VID";
    public static final String BKM_CONTENT_TYPE_AUD = "AUD";                // Audio
    public static final String BKM_CONTENT_TYPE_PBL = "PBL";
    public static final String BKM_CONTENT_TYPE_POL = "POL";
    public static final String BKM_CONTENT_TYPE_VGL = "VGL";
}

/*
 * Plain holder for the data a share action uses: a content id for tracking, the text, the link,
 * and email and phone fields, each read and written through its own getter and setter.
 */
package com.welravex.mobile.helpers;

public class TVNSocial {
    //region Private Properties
    private String mContentId;
    private String mText;
    private String mUrl;
    private String mEmailAddress;
    private String mEmailSubject;
    private String mPhoneNumber;
    //endregion

    //region Public Properties
    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String contentId) {
        this.mContentId = contentId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    public String getEmailSubject() {
        return mEmailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.mEmailSubject = emailSubject;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }
    //endregion

    //region Constructor
    public TVNSocial(){
        // The no-argument constructor sets every string except the content id to empty, so
        // formatted share text never shows null for an unset text or url.
        this.mText = "";
        this.mUrl = "";
        this.mEmailAddress = "";
        this.mEmailSubject = "";
        this.mPhoneNumber = "";
    }
    /**
     * This form sets only text and url; content id, email and phone stay null.
     */
    public TVNSocial(String text, String url){
        this.mText = text;
        this.mUrl = url;
    }
    //endregion
}

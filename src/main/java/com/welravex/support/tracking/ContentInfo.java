/*
 * Carries the details of one piece of content that analytics events report, copied once from a
 * TVNContent or passed in directly. toContentBundle() turns them into the fixed set of event
 * parameters shared by the select, share, read-later and unread-later events in TrackingManager.
 */
package com.welravex.support.tracking;

import android.os.Bundle;

import com.welravex.mobile.beans.TVNContent;

public class ContentInfo {
    private String id;
    private String type;
    private String url;
    private int sectionId;
    private String sectionName;
    private String date;


    public ContentInfo(String id, String type, String url, int sectionId, String sectionName, String date) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.date = date;
    }

    /**
     * The section id is passed through Integer.valueOf and unboxed into the int parameter, so the
     * bundle always holds it as an int.
     */
    public static ContentInfo fromContent(TVNContent content) {
        return new ContentInfo(content.getContentId(), content.getType(), content.getAbsoluteUrl(), Integer.valueOf(content.getSectionId()), content.getSectionName(), content.getPublishedDate());
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getDate() {
        return date;
    }

    /**
     * The keys written here are the parameter names every content event carries. The string values
     * are stored as they are, including null, and the section id is always written even when it is
     * 0.
     */
    public Bundle toContentBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", this.getId());
        bundle.putString("type", this.getType());
        bundle.putString("url", this.getUrl());
        bundle.putInt("section_id", this.getSectionId());
        bundle.putString("section_name", this.getSectionName());
        bundle.putString("date", getDate() );
        return bundle;
    }


}

/*
 * Data holder for one board group, made of a type, its contents, a link and a title; the values
 * are set only in the constructor and read through getters.
 */
package com.welravex.infraestructure.board.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CMSNetworkBoardContentItem {

    /**
     * Gson maps the JSON key "type" to this field, so renaming the field does not change the key
     * it expects.
     */
    @SerializedName("type")
    private String groupType;
    private List<CMSNetworkContent> contents;
    private CMSNetworkLink link;
    private String title;

    public CMSNetworkBoardContentItem(String groupType, List<CMSNetworkContent> contents, CMSNetworkLink link, String title) {
        this.groupType = groupType;
        this.contents = contents;
        this.link = link;
        this.title = title;
    }

    public String getGroupType() {
        return groupType;
    }

    public List<CMSNetworkContent> getContents() {
        return contents;
    }

    public CMSNetworkLink getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Bean for a followable topic (id, name and action URL), filled through plain setters and turned
 * into JSON by Gson. Equality and hash both read only the id, so the two stay consistent in
 * hash-based collections.
 */
package com.welravex.mobile.beans;

import com.google.gson.Gson;

/**
 * A topic (section) that the user can follow. Two topics are the same topic when their ids are
 * equal, whatever their names.
 */
public class TVNTopic implements TVNObject {

    private String mId;

    private String mName;

    private String mActionUrl;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public void setActionUrl(String actionUrl) {
        mActionUrl = actionUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TVNTopic)) {
            return false;
        }
        String id = ((TVNTopic) o).mId;
        // Two null ids count as equal; a null id never equals a set one.
        return mId == null ? id == null : mId.equals(id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as one topic.
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public String toJson() {
        // Gson reflects over the fields, so the JSON keys are the field names, such as mId.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

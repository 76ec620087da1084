package com.welravex.mobile.builder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives builders a shared protocol: feed data through appendData or appendDataWithType, then call
 * build. Here the append step does nothing and build returns null, so subclasses override both.
 * The getters read optional JSON fields and return null instead of throwing.
 */
public class BKMBaseBuilder {
    public void appendData(Object inData) {
        appendDataWithType(inData, null);
    }

    public void appendDataWithType(Object inData, String type) {

    }

    public Object build() {
        return null;
    }

    /**
     * Returns null when the field is missing or is JSON null, since isNull is true in both cases.
     * It also returns null when getString throws, after printing the stack trace.
     */
    public String getString(JSONObject json, String field) {
        String value = null;
        try {
            if (!json.isNull(field)) {
                value = json.getString(field);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return value;
    }

    /**
     * org.json's getInt also accepts numeric strings, so "12" gives 12, and a fractional number
     * such as 3.7 is truncated to 3. Text that is not a number throws and is turned into null.
     */
    public Integer getInteger(JSONObject json, String field) {
        Integer value = null;
        try {
            if (!json.isNull(field)) {
                value = json.getInt(field);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return value;
    }

    public Boolean getBoolean(JSONObject json, String field) {
        Boolean value = null;
        try {
            if (!json.isNull(field)) {
                value = json.getBoolean(field);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return value;
    }
}

/*
 * Parses a JSON string into a TVNContent with Gson. Null input and any parse failure both surface
 * as a bare IllegalArgumentException, and the original cause is not kept.
 */
package com.welravex.mobile.contentdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.beans.TVNContent;

import java.lang.reflect.Type;

/**
 * Interactor - Parse JSON to TVNContent entity
 */
public class GetContentFromString {

    public TVNContent execute(final String jsonString) throws IllegalArgumentException {
        if (jsonString == null) {
            throw new IllegalArgumentException();
        }
        try {
            Type type = new TypeToken<TVNContent>(){}.getType();
            return new Gson().fromJson(jsonString, type);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }
}

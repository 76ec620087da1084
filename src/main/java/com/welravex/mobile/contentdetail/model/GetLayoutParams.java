/*
 * Turns a layout string into a key-value map through TVNUrlHelper. Null input and a null result
 * from the helper both raise IllegalArgumentException, so a returned map is never null.
 */
package com.welravex.mobile.contentdetail.model;

import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.Map;

/**
 * Interactor - Get key-value map representation for a given string
 */
public class GetLayoutParams {
    public Map<String, String> execute(final String layoutString) throws IllegalArgumentException {
        if (layoutString == null) {
            throw new IllegalArgumentException();
        }
        Map<String, String> params = TVNUrlHelper.getParamRepresentationForString(layoutString);
        if (params == null) {
            throw new IllegalArgumentException();
        }
        return params;
    }
}

/*
 * Signals malformed JSON as an org.json JSONException carrying the given message.
 */
package com.welravex.domain.common;

import org.json.JSONException;

public class MalformedJSONException extends JSONException {
    public MalformedJSONException(String message) {
        super(message);
    }
}

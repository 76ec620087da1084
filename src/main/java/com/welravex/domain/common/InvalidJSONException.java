package com.welravex.domain.common;

import org.json.JSONException;

/**
 * Thrown when a JSON String fails to be parsed
 */
public class InvalidJSONException extends JSONException {
    /**
     * Handlers catching JSONException also catch this.
     */
    public InvalidJSONException(String message) {
        super(message);
    }
}

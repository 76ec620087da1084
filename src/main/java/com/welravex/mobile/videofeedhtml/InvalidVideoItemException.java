/*
 * Checked exception for a video item that cannot be built, with helpers for a missing field or a
 * field that is not a URL; fromField with "title" gives "Field title not found".
 */
package com.welravex.mobile.videofeedhtml;

public class InvalidVideoItemException extends Exception {
    public InvalidVideoItemException() {
    }

    public InvalidVideoItemException(String message) {
        super(message);
    }

    public static InvalidVideoItemException fromField(String field) {
        return new InvalidVideoItemException("Field " + field + " not found");
    }

    public static InvalidVideoItemException fromInvalidUrl(String field) {
        return new InvalidVideoItemException("Field " + field + " must be url");
    }
}

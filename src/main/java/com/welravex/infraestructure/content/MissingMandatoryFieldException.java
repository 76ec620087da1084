/*
 * Checked exception for a missing required field; forField("id") yields the message "The id field
 * must not be null or empty".
 */
package com.welravex.infraestructure.content;

public class MissingMandatoryFieldException extends Exception {

    public MissingMandatoryFieldException(String message) {
        super(message);
    }

    public static MissingMandatoryFieldException forField(String field) {
        return new MissingMandatoryFieldException("The " + field + " field must not be null or empty");
    }
}

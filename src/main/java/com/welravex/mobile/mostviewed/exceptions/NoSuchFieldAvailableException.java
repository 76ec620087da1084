/*
 * Checked exception thrown when a list item lacks the optional data requested from it.
 */
package com.welravex.mobile.mostviewed.exceptions;

public class NoSuchFieldAvailableException extends Exception {
    public NoSuchFieldAvailableException(String message) {
        super(message);
    }
}

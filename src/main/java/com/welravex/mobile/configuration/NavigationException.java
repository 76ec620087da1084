/*
 * Checked exception that carries only a message, with no cause.
 */
package com.welravex.mobile.configuration;

public class NavigationException extends Exception {

    public NavigationException(String message) {
        super(message);
    }
}

/*
 * Checked exception for a missing pass promo cell; the presenter swallows it.
 */
package com.welravex.mobile.homelist;

public class InvalidPassPromoItemException extends Exception {
    public InvalidPassPromoItemException(String message) {
        super(message);
    }
}

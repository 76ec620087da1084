package com.cxense.cxensesdk.exceptions;

/**
 * Stand-in for the Cxense SDK's error (not the vendor's code).
 */
public class CxenseException extends RuntimeException {

    public CxenseException(String message) {
        super(message);
    }
}

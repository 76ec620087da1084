package com.welravex.domain.common;

/**
 * Raised when there was a connection problem
 */
public class ConnectionException extends Exception {
}

/*
 * Unchecked board error; being an IllegalStateException, it is reported through Rx error paths.
 */
package com.welravex.mobile.homelist;

public class InvalidBoardException extends IllegalStateException {
    public InvalidBoardException(String message) {
        super(message);
    }

    public static InvalidBoardException emptyBoard() {
        return new InvalidBoardException("Empty board");
    }
}

/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.welravex.mobile.homelist;

public class BoardItemException extends Exception {
}

/*
 * A checked exception with no fields or constructors of its own.
 */
package com.welravex.mobile.tvnplusHighlights;

public class InvalidResourceException extends Exception {
}

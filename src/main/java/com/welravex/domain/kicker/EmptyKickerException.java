/*
 * Checked exception carrying nothing but its type; no message is set.
 */
package com.welravex.domain.kicker;

public class EmptyKickerException extends Exception {
}

/*
 * Checked throwable with no fields or message; it extends Throwable directly, not Exception.
 */
package com.welravex.mobile.homelist;

class CannotLoadHomeException extends Throwable {
}

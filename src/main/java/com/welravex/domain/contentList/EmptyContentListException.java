/*
 * Checked exception with no message or data; callers tell it apart by type.
 */
package com.welravex.domain.contentList;

public class EmptyContentListException extends Exception {
}

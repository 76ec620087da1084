/*
 * Checked exception with no fields; only its type conveys meaning.
 */
package com.welravex.domain.urgent;

public class EmptyUrgentException extends Exception {
}

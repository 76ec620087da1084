/*
 * Checked exception carrying a message, thrown when building notification tag JSON fails.
 */
package com.welravex.mobile.notifications;

public class MalFormedTagException extends Exception
{
	public MalFormedTagException(String errorMessage) 
	{
		super(errorMessage);
	}
}

/*
 * Two-outcome callback that synchronizeTags calls after comparing switches with the pushed tags.
 */
package com.welravex.mobile.notifications;

public interface OnSynchronizedCallback 
{
	void onSuccess();
	void onError();
}

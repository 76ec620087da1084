/*
 * Handles taps on OneSignal push notifications by reading an action and a value from the payload's
 * additional data. Only the "url" action does anything. Its value is handed to TVNLayoutManager
 * for navigation, unless the "block_app_by_user" feature is on and no user is logged in; in that
 * case the login layout is opened instead. Notifications without additional data are only logged,
 * and any other action is ignored.
 */
package com.welravex.mobile.notifications;

import android.app.Application;
import android.util.Log;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.user.UserManager;
import com.welravex.support.features.FeatureManager;

import org.json.JSONObject;

public class NotificationHandler implements OneSignal.NotificationOpenedHandler
{
	private Application application;
	
	public NotificationHandler(Application application) 
	{
		this.application = application;
	}
	
	@Override
	public void notificationOpened(OSNotificationOpenResult result)
	{
		JSONObject additionalData = result.notification.payload.additionalData;

		if (additionalData == null)
		{
			Log.d("OneSignal", "This notification doesn't have additional datas");
			return;
		}

		// optString yields "" for missing keys, so a payload without "a" falls through every
		// branch, and one without "v" passes an empty string to navigate.
		String action = additionalData.optString("a");
		String value = additionalData.optString("v");

		// The match is case-insensitive, so "URL" or "Url" also trigger navigation.
		if(action.equalsIgnoreCase("url"))
		{
			if(FeatureManager.getInstance().isEnabled("block_app_by_user"))
			{
				if(!UserManager.getInstance().isUserLogged())
				{
					// Users who are not logged in are sent to the login layout instead
					try
					{
						TVNLayoutManager.getInstance().navigate(application, "bkm://navigation/panel?lid=TVN_LAYOUT_LOGIN", "TVN_LAYOUT_LOGIN");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					// Stops here, so the target in "v" is dropped rather than opened.
					return;
				}
			}

			try
			{
				TVNLayoutManager.getInstance().navigate(application, value);
			}
			catch (Exception e)
			{
				// If navigating to the value throws, the app falls back to its default navigation
				// before the stack trace is printed.
				TVNLayoutManager.getInstance().startDefaultNavigation(application);
				e.printStackTrace();
			}
		}
	}
	
	
}

/*
 * Registers the app with the OneSignal push service and keeps its segment tags in step with the
 * user's saved notification switches. init starts the SDK with a NotificationHandler for opened
 * notifications, then pushes tags once; sendUserTags can be called again to push the current
 * state. Tags come from the saved switches when any exist; otherwise every segment is set to
 * "true". synchronizeTags reads the tags back from OneSignal asynchronously and reports through
 * OnSynchronizedCallback whether all seven keys agree with a given switch state. Every tag value
 * written here is the string "true" or "false", not a JSON boolean.
 */
package com.welravex.mobile.notifications;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.onesignal.OneSignal;
import com.welravex.mobile.settings.SettingsPersistenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalManager 
{	
	/**
	 * Single shared instance, reused by every call after the first.
	 */
	private static OneSignalManager instance;
	
	/**
	 * Lazily creates the instance on the first call and returns the same object afterwards.
	 */
	public static OneSignalManager getInstance()
	{
		if(instance == null)
		{
			instance = new OneSignalManager();
		}
		
		return instance;
	}
	
	public void init(Application application)
	{
		Log.d("OneSignal", "One Signal init");
		Context applicationContext = application.getApplicationContext();
		
		// Notifications arriving while the app is in the foreground are still shown as system
		// notifications, and taps are routed to NotificationHandler. The device is unsubscribed
		// when the user disables notifications at system level.
		OneSignal.startInit(applicationContext)
		    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
		    .setNotificationOpenedHandler(new NotificationHandler(application))
		    .unsubscribeWhenNotificationsAreDisabled(true)
		    .init();

		// The player id arrives asynchronously and is only logged, not stored.
		OneSignal.idsAvailable((playerId, registrationId) -> Log.d("OneSignal", "player_id: " + playerId));

		// Pushes the tag set built from the saved switches, or the all-"true" defaults, as soon as
		// the SDK is initialised.
		sendUserTags(applicationContext);
	}

	public void sendUserTags(Context context) 
	{
		try 
		{
			JSONObject tags = getUserTags(context);
			OneSignal.sendTags(tags);

			Log.d("OneSignal", "Tags sended: " + tags.toString());
		}
		catch (MalFormedTagException e) 
		{
			// On a MalFormedTagException nothing is sent, and the caller is not told.
			e.printStackTrace();
		}
	}
	
	/**
	 * Chooses the tag source: the saved switches when at least one has been stored, otherwise the
	 * defaults.
	 */
	private JSONObject getUserTags(Context context) throws MalFormedTagException
	{
		if(switchesHasBeenConfigured(context))
		{
			return configuredTags(context);
		}
		else
		{
			return defaultTags();
		}
	}
	
	private boolean switchesHasBeenConfigured(Context context)
	{
		SparseBooleanArray switchesState = SettingsPersistenceManager.getInstance().recoverSwitchesState(context);
		
		// An empty recovered array is treated as never configured. A single stored entry, even one
		// that is false, counts as configured.
		return switchesState.size() > 0;
	}

	/**
	 * Every segment, including DEFAULT, is "true". A JSONException from put is wrapped, so callers
	 * handle a single checked type.
	 */
	private static JSONObject defaultTags() throws MalFormedTagException
	{
		try
		{
			JSONObject tags = new JSONObject();

			tags.put(Tags.DEFAULT, "true");
			tags.put(Tags.LIVE, "true");
			tags.put(Tags.TRENDS, "true");
			tags.put(Tags.JUDICIAL, "true");
			tags.put(Tags.POLITICS, "true");
			tags.put(Tags.COVERAGES, "true");
			tags.put(Tags.NATIONALS, "true");

			return tags;
		}
		catch (JSONException e)
		{
			throw new MalFormedTagException("Tag format is wrong " + e.getMessage());
		}
	}
	
	private static JSONObject configuredTags(Context context) throws MalFormedTagException
	{
		SparseBooleanArray switchesState = SettingsPersistenceManager.getInstance().recoverSwitchesState(context);
		
		// SparseBooleanArray.get returns false for a missing key, so the master switch wins only
		// when it was stored as true. In that case all segments are subscribed, regardless of the
		// individual switches.
		if(switchesState.get(SettingsPersistenceManager.MASTER))
		{
			return defaultTags();
		}
		else
		{
			return activeSelectedTags(switchesState);
		}
	}
	
	// Switch positions: 0 default, 1 live, 2 trends, 3 judicial, 4 politics, 5 coverages, 6 nationals
	private static JSONObject activeSelectedTags(SparseBooleanArray switchesState) throws MalFormedTagException
	{
		// Missing switches read as false. For example, with only LIVE and POLITICS stored as true,
		// the result is default "false", live "true", politics "true" and every other segment
		// "false".
		boolean liveActive = switchesState.get(SettingsPersistenceManager.LIVE);
		boolean trendsActive = switchesState.get(SettingsPersistenceManager.TRENDS);
		boolean politicsActive = switchesState.get(SettingsPersistenceManager.POLITICS);
		boolean judicialActive = switchesState.get(SettingsPersistenceManager.JUDICIAL);
		boolean coveragesActive = switchesState.get(SettingsPersistenceManager.COVERAGES);
		boolean nationalsActive = switchesState.get(SettingsPersistenceManager.NATIONALS);
		
		try
		{
			JSONObject tags = new JSONObject();

			// DEFAULT is always "false" here, because this method runs only from configuredTags
			// when the master switch is off.
			tags.put(Tags.DEFAULT, "false");
			tags.put(Tags.LIVE, liveActive ? "true" : "false");
			tags.put(Tags.TRENDS, trendsActive ? "true" : "false");
			tags.put(Tags.POLITICS, politicsActive ? "true" : "false");
			tags.put(Tags.JUDICIAL, judicialActive ? "true" : "false");
			tags.put(Tags.COVERAGES, coveragesActive ? "true" : "false");
			tags.put(Tags.NATIONALS, nationalsActive ? "true" : "false");

			return tags;
		}
		catch (JSONException e)
		{
			throw new MalFormedTagException("Tag format is wrong " + e.getMessage());
		}
	}

	/**
	 * The comparison runs later inside the getTags lambda, so callers must not assume the callback
	 * has fired when this method returns.
	 */
	public void synchronizeTags(final SparseBooleanArray switchesState, final OnSynchronizedCallback callback)
	{
		OneSignal.getTags(oneSignalTags ->
		{
			if(areSwitchesSynchronized(switchesState, oneSignalTags))
			{
				// With a null callback the comparison still runs, but nothing is logged or
				// reported.
				if(callback != null)
				{
					Log.d("OneSignal", "Tags are successfully sincrhonized");
					callback.onSuccess();
				}
			}
			else
			{
				if(callback != null)
				{
					Log.d("OneSignal", "One Signal Tags not syncrhonized with app Settings\n" + printDifferences(switchesState, oneSignalTags));
					callback.onError();
				}
			}
		});
	}
	
	/**
	 * Builds a log-only text that places the local state, shaped like the pushed tags, next to the
	 * tags OneSignal returned. Unlike activeSelectedTags, DEFAULT here mirrors the MASTER switch.
	 */
	private String printDifferences(SparseBooleanArray switchesState, JSONObject oneSignalTags)
	{
		boolean defaultActive = switchesState.get(SettingsPersistenceManager.MASTER);
		boolean liveActive = switchesState.get(SettingsPersistenceManager.LIVE);
		boolean trendsActive = switchesState.get(SettingsPersistenceManager.TRENDS);
		boolean politicsActive = switchesState.get(SettingsPersistenceManager.POLITICS);
		boolean judicialActive = switchesState.get(SettingsPersistenceManager.JUDICIAL);
		boolean coveragesActive = switchesState.get(SettingsPersistenceManager.COVERAGES);
		boolean nationalsActive = switchesState.get(SettingsPersistenceManager.NATIONALS);
		
		try 
		{
			JSONObject mobileTags = new JSONObject();
			mobileTags.put(Tags.DEFAULT, defaultActive ? "true" : "false" );
			mobileTags.put(Tags.LIVE, liveActive ? "true" : "false" );
			mobileTags.put(Tags.TRENDS, trendsActive ? "true" : "false" );
			mobileTags.put(Tags.POLITICS, politicsActive ? "true" : "false" );
			mobileTags.put(Tags.JUDICIAL, judicialActive ? "true" : "false" );
			mobileTags.put(Tags.COVERAGES, coveragesActive ? "true" : "false" );
			mobileTags.put(Tags.NATIONALS, nationalsActive ? "true" : "false" );
			
			return "Application Tags: " + mobileTags.toString() + "\nOne Signal  Tags: " + oneSignalTags.toString();
		}
		catch (JSONException e)
		{
			
		}
		
		// Reached only when put fails; the log line then carries no detail.
		return "";
	}
	
	/**
	 * True only when all seven segments agree. The MASTER switch is compared with the DEFAULT tag,
	 * and each other switch with the tag of the same name.
	 */
	private boolean areSwitchesSynchronized(SparseBooleanArray switchesState, JSONObject oneSignalTags)
	{
		boolean defaultActive = switchesState.get(SettingsPersistenceManager.MASTER);
		boolean liveActive = switchesState.get(SettingsPersistenceManager.LIVE);
		boolean trendsActive = switchesState.get(SettingsPersistenceManager.TRENDS);
		boolean politicsActive = switchesState.get(SettingsPersistenceManager.POLITICS);
		boolean judicialActive = switchesState.get(SettingsPersistenceManager.JUDICIAL);
		boolean coveragesActive = switchesState.get(SettingsPersistenceManager.COVERAGES);
		boolean nationalsActive = switchesState.get(SettingsPersistenceManager.NATIONALS);
		
		boolean oneSignalDefaultActive = getBooleanValue(oneSignalTags, Tags.DEFAULT);
		boolean oneSignalLiveActive = getBooleanValue(oneSignalTags, Tags.LIVE);
		boolean oneSignalTrendsActive = getBooleanValue(oneSignalTags, Tags.TRENDS);
		boolean oneSignalPoliticsActive = getBooleanValue(oneSignalTags, Tags.POLITICS);
		boolean oneSignalJudicialActive = getBooleanValue(oneSignalTags, Tags.JUDICIAL);
		boolean oneSignalCoveragesActive = getBooleanValue(oneSignalTags, Tags.COVERAGES);
		boolean oneSignalNationalsActive = getBooleanValue(oneSignalTags, Tags.NATIONALS);
		
		return defaultActive == oneSignalDefaultActive && liveActive == oneSignalLiveActive &&
				trendsActive == oneSignalTrendsActive && politicsActive == oneSignalPoliticsActive &&
				judicialActive == oneSignalJudicialActive && coveragesActive == oneSignalCoveragesActive &&
				nationalsActive == oneSignalNationalsActive;
	}
	
	/**
	 * Case-insensitive string test: "TRUE" gives true, while a missing key (optString returns "")
	 * or any other text, such as "1", gives false.
	 */
	private boolean getBooleanValue(JSONObject jsonObject, String key)
	{
		return jsonObject.optString(key).equalsIgnoreCase("true");
	}
	
	/**
	 * Tag keys shared by the push, build and compare steps. Changing one changes the key sent to
	 * OneSignal and the key read back.
	 */
	public static class Tags
	{
		static final String DEFAULT = "segment_default";
		static final String LIVE = "segment_live";
		static final String TRENDS = "segment_trends";
		static final String JUDICIAL = "segment_judicial";
		static final String POLITICS = "segment_politics";
		static final String COVERAGES = "segment_coverages";
		static final String NATIONALS = "segment_nationals";
	}
}

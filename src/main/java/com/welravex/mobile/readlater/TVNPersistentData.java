package com.welravex.mobile.readlater;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base for a value of type T that is kept as one string under a single key in the app's default
 * shared preferences. Subclasses choose the string format.
 */
public abstract class TVNPersistentData<T>
{
	
	private String mPreferencesId;
	
	//	When deserialize contents, we have into account what type of data we are retrieving
	public abstract T deserializeContents(String jsonElements);
	//	When we are saving something in persistent data, what we save is a String
	//	For that reason, when we serialize contents we parse data into a String
	public abstract String serializeContents(T elements);
	
	protected TVNPersistentData(String preferencesId)
	{
		this.mPreferencesId = preferencesId;
	}
	
	
	protected T getPersistentFromSharedPreferences(Context context)
	{
		if (context == null)
			return null;

		// getPersistent returns null when the key was never written, so deserializeContents
		// receives null in that case.
		String elements = getPersistent(mPreferencesId, context);

		return deserializeContents(elements);
	}
	
	protected void setPersistentInSharedPreferences(T elements, Context context)
	{
		// A null value is ignored rather than clearing the key. Use
		// deletePersistentFromSharedPreferences to remove it.
		if (context == null || elements == null)
			return;

		String jsonElements = serializeContents(elements);

		setPersistent(mPreferencesId, jsonElements, context);
	}
	
	protected void deletePersistentFromSharedPreferences(Context context)
	{
		if (context == null)
			return;

		deletePersistent(mPreferencesId, context);
	}
	
	private String getPersistent(String key, Context context)
	{
		if (key == null || context == null)
			return null;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString(key, null);
	}

	private void setPersistent(String key, String value, Context context)
	{
		if (key == null || value == null || context == null)
			return;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// apply() writes to disk in the background but updates the in-memory preferences at once,
		// so a read right after sees the new value.
		editor.apply();
	}
	
	private void deletePersistent(String key, Context context)
	{
		if (key == null || context == null)
			return;
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.apply();
	}
}

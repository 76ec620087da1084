/*
 * Stores the read-later items as one JSON array, written with Gson under the key readlaterid in
 * the default SharedPreferences through TVNPersistentData. Every change reads the whole list,
 * edits it in memory and writes it back, and the WithBroadcast variants then send a local
 * broadcast so other screens can refresh. A single shared instance is created on the first
 * getInstance call.
 */
package com.welravex.mobile.readlater;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.beans.TVNContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TVNReadLaterPersistenceManager extends TVNPersistentData<List<TVNContent>>
{
	private static TVNReadLaterPersistenceManager mTVNReadLaterPersistenceManager;
	private static final String READ_LATER_ID = "readlaterid";

	//	Constructor Singleton
	private TVNReadLaterPersistenceManager(String prefsId)
	{
		super(prefsId);
	}
	
	public static TVNReadLaterPersistenceManager getInstance() 
	{
		if (mTVNReadLaterPersistenceManager == null) 
			mTVNReadLaterPersistenceManager = new TVNReadLaterPersistenceManager(READ_LATER_ID);
		
		return mTVNReadLaterPersistenceManager;
	}
	
	
	@Override
	public String serializeContents(List<TVNContent> elements)
	{
		Gson gson = new Gson();
		return gson.toJson(elements);
	}

	@Override
	public List<TVNContent> deserializeContents(String jsonElements)
	{
		Gson gson = new Gson();
		Type Token = new TypeToken<List<TVNContent>>(){}.getType();
		// Gson returns null for a null string, so a missing key reads back as null, while an
		// emptied list reads back as an empty list.
		return gson.fromJson(jsonElements, Token);
	}

	
	public void saveInReadLaterNewsWithBroadcast(TVNContent content, Context context)
	{
		this.saveInReadLaterNewsWithBroadcast(content, context, -1);
	}
	
	public void saveInReadLaterNewsWithBroadcast(TVNContent content, Context context, int position)
	{
		this.saveInReadLaterNews(content, context, position);
		Intent intent = new Intent("TVN_NOTIFICATION_UPDATED_READLATER_CONTENT");
		// The broadcast is sent after every call, even when the save was skipped because the item
		// was already stored.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	public void deleteFromReadLaterNewsWithBroadcast(TVNContent content, Context context)
	{
		this.deleteFromReadLaterNews(content, context);
		Intent intent = new Intent("TVN_NOTIFICATION_UPDATED_READLATER_CONTENT");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	/**
	 * A position of -1 means the front of the list; any other value must lie between 0 and the
	 * current size, as List.add throws otherwise.
	 */
	public void saveInReadLaterNews(TVNContent content, Context context, int position)
	{
		if (content == null)
			return;
		
		List<TVNContent> allNews = getPersistentFromSharedPreferences(context);
		
		//	No hay ninguna noticia guardada
		if (allNews == null)
		{
			List<TVNContent> newList = new ArrayList<TVNContent>();
			
			if (position == -1)
				newList.add(content);
			else
				newList.add(position, content);
			
			setPersistentInSharedPreferences(newList, context);
			return;
		}
		
		// Items are matched by content id, so saving one that is already present changes nothing
		// and keeps its place.
		if (isSavedInReadLaterList(content, allNews))
			return;
		
		if (position == -1)
			allNews.add(0, content);
		else
			allNews.add(position, content);
		
		setPersistentInSharedPreferences(allNews, context);
	}
	
	public void saveInReadLaterNews(TVNContent content, Context context)
	{
		this.saveInReadLaterNews(content, context, -1);
	}
		
	public void deleteFromReadLaterNews(TVNContent content, Context context)
	{
		if (content == null || context == null)
			return;
		
		List<TVNContent> allNews = getPersistentFromSharedPreferences(context);
		
		if (allNews == null || allNews.size() == 0)
			return;

		// Only the first entry with a matching id is removed; if the id is not found, storage is
		// left untouched.
		int indexToRemove = getNewsIndexFromArray(content, allNews);
		if (indexToRemove == -1)
			return;
		allNews.remove(indexToRemove);
		setPersistentInSharedPreferences(allNews, context);
	}
	
	
	public List<TVNContent> getAllReadLaterNews(Context context)
	{
		return getPersistentFromSharedPreferences(context);
	}
	
	public void deleteAllReadLaterNews(Context context)
	{
		deletePersistentFromSharedPreferences(context);
	}
	
	public boolean isSavedInReadLaterList(TVNContent content, Context context)
	{
		List<TVNContent> readLaterList = getPersistentFromSharedPreferences(context);
		return isSavedInReadLaterList(content, readLaterList);
	}
	
	private boolean isSavedInReadLaterList(TVNContent content, List<TVNContent> readLaterList)
	{
		// A content with a null id is never reported as saved, so it passes the duplicate check
		// each time.
		if (readLaterList == null || content == null || content.getContentId() == null)
			return false;
		
		if (readLaterList.size() == 0)
			return false;
		
		for (TVNContent tvnc : readLaterList)
		{
			if (tvnc != null && tvnc.getContentId() != null)
			{
				if (content.getContentId().equals(tvnc.getContentId()))
					return true;
			}
			else
				continue;
		}
		
		return false;
	}
	
	private int getNewsIndexFromArray(TVNContent content, List<TVNContent> newsList)
	{
		for (int i = 0; i < newsList.size(); i++)
		{
			TVNContent element = newsList.get(i);
			
			// Entries that are null or have no id are skipped; when the searched content's id is
			// null, no index matches and -1 is returned.
			if (element != null && content.getContentId() != null && content.getContentId().equals(element.getContentId()))
				return i;
		}
		
		return -1;
	}
}

/*
 * Stores the on/off state of the notification switches as a SparseBooleanArray keyed by the
 * constants below. The array is serialized to JSON with Gson and handed to the TVNPersistentData
 * base under one fixed id. All callers share a single instance, created on first request.
 */
package com.welravex.mobile.settings;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.readlater.TVNPersistentData;

public class SettingsPersistenceManager extends TVNPersistentData<SparseBooleanArray> {

  /**
   * These are keys into the saved switch array; 1 to 6 follow the slave_1 to slave_6 rows bound in
   * the fragment.
   */
  public static final int MASTER = 0;
  public static final int LIVE = 1;
  public static final int TRENDS = 2;
  public static final int JUDICIAL = 3;
  public static final int POLITICS = 4;
  public static final int COVERAGES = 5;
  public static final int NATIONALS = 6;

  private static final String SETTINGS_PERSISTENCE_ID = "SETTINGS_PERSISTENCE_ID";
  private static SettingsPersistenceManager persistenceManager;

  private SettingsPersistenceManager(String persistenceId) {
    super(persistenceId);
  }

  public static SettingsPersistenceManager getInstance() {
    if (persistenceManager == null) {
      persistenceManager = new SettingsPersistenceManager(SETTINGS_PERSISTENCE_ID);
    }

    return persistenceManager;
  }

  @Override
  public String serializeContents(SparseBooleanArray contents) {
    return new Gson().toJson(contents);
  }

  @Override
  public SparseBooleanArray deserializeContents(String contentsString) {
    return new Gson().fromJson(contentsString, new TypeToken<SparseBooleanArray>() {}.getType());
  }

  public void saveSwitchesState(Context context, SparseBooleanArray states) {
    setPersistentInSharedPreferences(states, context);
  }

  public SparseBooleanArray recoverSwitchesState(Context context) {
    SparseBooleanArray contents = getPersistentFromSharedPreferences(context);

    // A missing stored value yields an empty array, which the presenter reads as nothing saved
    // yet.
    return contents == null ? new SparseBooleanArray() : contents;
  }
}

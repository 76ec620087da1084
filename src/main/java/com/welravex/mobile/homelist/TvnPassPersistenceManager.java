/*
 * Keeps one string status for the pass promo cell under a fixed persistence id through the
 * TVNPersistentData base, and answers whether that cell may be shown. setCellStatus hands the
 * value to setPersistentInSharedPreferences. isCellAvailable reads it back with
 * getPersistentFromSharedPreferences. Gson turns the status to and from its JSON string form.
 */
package com.welravex.mobile.homelist;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.readlater.TVNPersistentData;

import java.lang.reflect.Type;

public class TvnPassPersistenceManager extends TVNPersistentData<String> {
    public static final String AVAILABLE = "available";
    public static final String NOT_AVAILABLE = "notAvailable";
    private static final String PERSISTENCE_ID = "com.welravex.app:passpromo";
    private static TvnPassPersistenceManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TvnPassPersistenceManager getInstance() {
        if (instance == null)
            instance = new TvnPassPersistenceManager(PERSISTENCE_ID);
        return instance;
    }

    private TvnPassPersistenceManager(String persistenceId) {
        super(persistenceId);
    }

    @Override
    public String serializeContents(String status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }

    @Override
    public String deserializeContents(String serializedStatus) {
        Gson gson = new Gson();
        // The TypeToken makes Gson parse the JSON back into a String, so a stored "available"
        // literal comes back as available.
        Type type = new TypeToken<String>() {}.getType();
        return gson.fromJson(serializedStatus, type);
    }

    public void setCellStatus(Context context, String cellStatus){
        setPersistentInSharedPreferences(cellStatus, context);
    }

    /**
     * Nothing stored counts as available (true). Otherwise the result is true only for an exact
     * match with AVAILABLE, so NOT_AVAILABLE or any other text gives false. The stored value is
     * fetched twice.
     */
    public Boolean isCellAvailable(Context context){
        if (getPersistentFromSharedPreferences(context) == null)
            return Boolean.valueOf(true);
        else
            return getPersistentFromSharedPreferences(context).equals(AVAILABLE);
    }
}

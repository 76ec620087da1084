/*
 * Stores a single marker string in shared preferences through TVNPersistentData, using one lazily
 * created instance keyed by PERSISTENCE_ID. saveFirstOpen writes the marker "isfirstopen", and
 * from then on isFirstOpen returns false. It returns true while nothing is stored or while a
 * different value is stored.
 */
package com.welravex.mobile.configuration;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.readlater.TVNPersistentData;

import java.lang.reflect.Type;

public class FirstOpenPersistenceManager extends TVNPersistentData<String> {

    private static final String PERSISTENCE_ID = "com.welravex.app:firstopen";

    private static FirstOpenPersistenceManager instance;

    public static FirstOpenPersistenceManager getInstance() {

        if (instance == null) {
            instance = new FirstOpenPersistenceManager(PERSISTENCE_ID);
        }
        return instance;
    }

    private FirstOpenPersistenceManager(String persistenceId) {
        super(persistenceId);
    }

    /**
     * Gson writes the string as a quoted JSON string, and deserializeContents reads it back to the
     * same text.
     */
    @Override
    public String serializeContents(String contents) {

        Gson gson = new Gson();
        return gson.toJson(contents);

    }

    @Override
    public String deserializeContents(String contents) {

        Gson gson = new Gson();
        Type stringType = new TypeToken<String>() {
        }.getType();

        String marker = gson.fromJson(contents, stringType);

        return marker;
    }

    public void saveFirstOpen(Context ctx){
        setPersistentInSharedPreferences("isfirstopen", ctx);
    }

    public Boolean isFirstOpen(Context ctx){
        if (getPersistentFromSharedPreferences(ctx) == null)
            return true;
        else
            return !getPersistentFromSharedPreferences(ctx).equals("isfirstopen");
    }

}

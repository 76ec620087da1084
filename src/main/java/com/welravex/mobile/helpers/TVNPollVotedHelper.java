/*
 * Remembers which content ids the user has voted on, as a JSON string array written with Gson
 * under the key pollVoted in a private SharedPreferences file of the same name. The single eager
 * instance loads the list on first use with whatever Context is passed, then keeps it cached.
 * addPollVoted appends an id and rewrites the whole array each time.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TVNPollVotedHelper {
    private final String POLL_VOTED_KEY = "pollVoted";

    //region Private Properties
    private List<String> mVotedContentIds;
    private static TVNPollVotedHelper sInstance = new TVNPollVotedHelper();
    //endregion

    //region Constructor
    private TVNPollVotedHelper() {}
    //endregion

    //region Private Methods
    private void loadItems(Context context){
        // A missing value yields an empty list, so the first vote on a fresh install starts from
        // nothing.
        SharedPreferences pref = context.getSharedPreferences(POLL_VOTED_KEY, Context.MODE_PRIVATE);
        String json = pref.getString(POLL_VOTED_KEY, null);

        if(json == null){
            mVotedContentIds = new ArrayList<>();
            return;
        }

        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        mVotedContentIds = new Gson().fromJson(json, listType);
    }

    private void syncItems(Context context){
        if(mVotedContentIds == null)
            return;

        Gson gson = new Gson();
        // The full list is serialized, for example ["12","40"], and replaces the stored value.
        String json = gson.toJson(mVotedContentIds);

        SharedPreferences pref = context.getSharedPreferences(POLL_VOTED_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(POLL_VOTED_KEY, json);
        editor.apply();
    }
    //endregion

    //region Public Methods
    public boolean contentIdExists(String contentId, Context context) {
        // Null arguments report not voted instead of throwing.
        if(contentId == null || context == null)
            return false;

        //Cache Items If it isn't done before
        if(mVotedContentIds == null){
            loadItems(context);
        }

        return mVotedContentIds.contains(contentId);
    }

    public boolean addPollVoted(String contentId, Context context) {

        if(contentId == null || context == null)
            return false;

        //Cache Items If it isn't done before
        if(mVotedContentIds == null){
            loadItems(context);
        }

        //If exists not add
        if(contentIdExists(contentId, context))
            return false;

        if(mVotedContentIds != null) {
            //Sync Items
            synchronized (mVotedContentIds) {
                mVotedContentIds.add(contentId);
                syncItems(context);
            }
        }

        return true;
    }

    public static TVNPollVotedHelper getInstance() {
        return sInstance;
    }
    //endregion
}

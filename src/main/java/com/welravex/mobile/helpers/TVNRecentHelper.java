package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton keeping the latest search texts, oldest first in the list, stored as JSON in
 * preferences.
 */
public class TVNRecentHelper {

    private final String RECENT_RESULT_KEY = "recentResult";
    /**
     * At most 5 texts remain after addRecentText.
     */
    private static final int mMaxRecentSize = 5;

    //region Private Properties
    private List<String> mRecentResult;
    private static TVNRecentHelper sInstance = new TVNRecentHelper();
    //endregion

    //region Constructor
    private TVNRecentHelper() {}
    //endregion

    //region Private Methods
    private void loadItems(Context context){
        SharedPreferences pref = context.getSharedPreferences(RECENT_RESULT_KEY, Context.MODE_PRIVATE);
        String json = pref.getString(RECENT_RESULT_KEY, null);

        if(json == null){
            mRecentResult = new ArrayList<>();
            return;
        }

        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        mRecentResult = new Gson().fromJson(json, listType);
    }

    private void syncItems(Context context){
        if(mRecentResult == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(mRecentResult);

        SharedPreferences pref = context.getSharedPreferences(RECENT_RESULT_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(RECENT_RESULT_KEY, json);
        editor.apply();
    }
    //endregion

    //region Public Methods
    public boolean textExists(String text, Context context) {

        if(text == null || context == null)
            return false;

        //Set items if it isn't done before.
        if(mRecentResult == null) {
            loadItems(context);
        }

        return mRecentResult.contains(text);
    }

    public boolean addRecentText(String text, Context context) {

        if(text == null || context == null)
            return false;

        //Cache Items If it isn't done before
        if(mRecentResult == null) {
            loadItems(context);
        }

        //If exists remove it to add again
        if(textExists(text, context)){
            // A repeated text is removed and appended again, so it moves to the newest end instead
            // of being stored twice.
            mRecentResult.remove(text);
        }

        //If size of the mLookingForResult is equals to the max recent size
        //So I remove the last item
        if(mRecentResult.size() == mMaxRecentSize + 1){
            mRecentResult.remove(mRecentResult.size());
        }

        //Sync Items
        synchronized (mRecentResult) {
            mRecentResult.add(text);
            syncItems(context);
        }

        // After appending, a list of 6 drops index 0, the oldest, leaving 5.
        if(mRecentResult.size() > mMaxRecentSize) {
            mRecentResult.remove(0);
        }

        //Sync Items
        synchronized (mRecentResult){
            syncItems(context);
        }

        return true;
    }

    public List<String> getAllRecentResult(Context context) {

        if(context == null)
            return null;

        //Create recent result if has not been created.
        if(mRecentResult == null) {
            loadItems(context);
        }

        // A copy is returned so callers cannot change the cached list.
        return new ArrayList<>(mRecentResult);
    }

    public List<String> getRecentResult(String text, Context context){

        if(context == null)
            return null;

        //Create recent result if has not been created.
        if(mRecentResult == null) {
            loadItems(context);
        }

        // Returns null, not an empty list, when nothing is stored.
        if(mRecentResult == null || mRecentResult.size() <= 0)
            return null;

        List<String> results = new ArrayList<>();

        // Walks from the end so matches come newest first, and matching ignores case. Example:
        // ["Rain", "train"] searched with "RA" gives ["train", "Rain"].
        for(int i = mRecentResult.size() - 1; i >= 0; i--){
            String item = mRecentResult.get(i);
            if(item.toLowerCase().contains(text.toLowerCase()))
                results.add(item);
        }

        return results;
    }

    public static TVNRecentHelper getInstance() {
        return sInstance;
    }
    //endregion
}

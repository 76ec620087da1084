/*
 * Keeps the list of topics the user follows, cached in memory and stored as Gson JSON under
 * userTopics in a private SharedPreferences file of the same name. Every call goes through the
 * single eager instance and a static Context that setContext must supply first; until then queries
 * return false or null and changes do nothing. Adding or removing a topic reports it to
 * TrackingManager, rewrites the stored list and sends a local broadcast with the topic's JSON so
 * listeners can refresh.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.configuration.TVNApplicationManager;
import com.welravex.support.tracking.TopicInfo;
import com.welravex.support.tracking.TrackingManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TVNTopicsHelper {

    private final String kSectionUserDefaultsKey = "userTopics";

    //region Private Properties
    private List<TVNTopic> mTopics;
    private static TVNTopicsHelper sInstance = new TVNTopicsHelper();
    /**
     * Static, so one Context set at application level serves every call; loadItems and syncItems
     * use it without a null check and rely on the public methods' guards.
     */
    private static Context mContext;
    //endregion

    //region Private Methods
    private void loadItems(){
        SharedPreferences pref = mContext.getSharedPreferences(kSectionUserDefaultsKey, Context.MODE_PRIVATE);
        String json = pref.getString(kSectionUserDefaultsKey, null);

        if(json == null){
            mTopics = new ArrayList<>();
            return;
        }

        Type listType = new TypeToken<ArrayList<TVNTopic>>(){}.getType();
        mTopics = new Gson().fromJson(json, listType);
    }

    private void syncItems(){
        if(mTopics == null)
            return;

        Gson gson = new Gson();
        String json = gson.toJson(mTopics);

        SharedPreferences pref = mContext.getSharedPreferences(kSectionUserDefaultsKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(kSectionUserDefaultsKey, json);
        editor.apply();
    }
    //endregion

    //region Constructor
    private TVNTopicsHelper() {}
    //endregion

    //region Public Methods
    public boolean isSectionAnUserTopic(TVNTopic topic) {
        if(topic == null || mContext == null)
            return false;

        //Cache Items If it isn't done before
        if(mTopics == null){
            loadItems();
        }

        // Membership depends on TVNTopic's equals, as does the removal in removeTopic.
        return mTopics.contains(topic);
    }

    public boolean isSectionIdAnUserTopics(String sectionId) {
        // A topic carrying only the id is built, so the lookup finds a stored topic only if
        // TVNTopic equality is satisfied by the id alone.
        TVNTopic topic = new TVNTopic();
        topic.setId(sectionId);

        return isSectionAnUserTopic(topic);
    }

    public void addTopic(TVNTopic topic) {
        if(topic == null || mContext == null)
            return;

        if(mTopics == null){
            loadItems();
        }

        //Tracking Analytics
        TopicInfo topicInfo = new TopicInfo(topic.getId(), topic.getName());
        TrackingManager.getInstance().followTopic(topicInfo);

        synchronized (mTopics){
            mTopics.add(topic);
            syncItems();
        }

        // Receivers must register for this exact action on LocalBroadcastManager; the extra holds
        // topic.toJson().
        Intent intent = new Intent("TVN_NOTIFICATION_TOPICSDIDCHANGE");
        intent.putExtra("topic", topic.toJson());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void removeTopic(TVNTopic topic) {
        if(topic == null || mContext == null)
            return;

        if(mTopics == null){
            loadItems();
        }

        //Tracking Analytics
        TopicInfo topicInfo = new TopicInfo(topic.getId(), topic.getName());
        TrackingManager.getInstance().unFollowTopic(topicInfo);

        synchronized (mTopics){
            mTopics.remove(topic);
            syncItems();
        }

        Intent intent = new Intent("TVN_NOTIFICATION_TOPICSDIDCHANGE");
        intent.putExtra("topic", topic.toJson());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public List<TVNTopic> getUserTopics() {
        if(mContext == null)
            return null;

        //Load topics if they have not been loaded yet.
        if(mTopics == null) {
            loadItems();
        }

        // A copy is returned, so callers cannot change the cache or what syncItems saves.
        return new ArrayList<>(mTopics);
    }

    public void removeAllUserTopics() {
        if(mContext == null)
            return;

        //Cache Items If it isn't done before
        if(mTopics == null) {
            loadItems();

        }

        // Unlike removeTopic, clearing sends no tracking events and no broadcast.
        mTopics.clear();
        syncItems();
    }

    public void syncDefaultTopic(List<TVNTopic> topics) {
        if(topics == null)
            return;

        List<TVNTopic> userTopics = getUserTopics();
        // Defaults are added only when the user follows nothing yet, and each goes through
        // addTopic, so every one is tracked, saved and broadcast separately. A null list here also
        // results when no Context is set, and then addTopic returns at once.
        if(userTopics == null || userTopics.size() == 0){
            for (TVNTopic topic : topics){
                addTopic(topic);
            }
        }
    }

    public static void setContext(TVNApplicationManager context) {
        mContext = context;
    }

    public static TVNTopicsHelper getInstance() {
        return sInstance;
    }
    //endregion
}

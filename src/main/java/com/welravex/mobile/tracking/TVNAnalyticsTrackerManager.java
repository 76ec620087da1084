package com.welravex.mobile.tracking;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * This class works as a proxy for the Google Analytics API
 * Note that is a singleton
 */

@SuppressWarnings("unused")
public class TVNAnalyticsTrackerManager
{

    /**
     * Ignore value for events
     */
    public static int IGNORE_VALUE = Integer.MIN_VALUE;
    /**
     * Static variables to simplify the tracker invocations
     */
    public final static String CATEGORY_UI_ACTION = "ui_action";
    /**
     * Category constants go in the first argument of trackEvent. Action constants go in the
     * second, and tags are used as labels.
     */
    public final static String CATEGORY_REPORTS = "reports";
    public final static String CATEGORY_NOTIFICATION = "notification";
    public final static String CATEGORY_TOPIC = "topic";
    public final static String CATEGORY_CONTENT = "content";
    public final static String CATEGORY_SEARCH =  "search";
    public final static String CATEGORY_TUTORIAL = "tutorial";

    public final static String ACTION_TOUCH = "touch";
    public final static String ACTION_WORDS = "words";
    public final static String ACTION_VISITED = "visited";
    public final static String ACTION_PAGE_READ = "page_read";
    public final static String ACTION_OPENED = "opened";
    public final static String ACTION_REMOVED = "removed";
    public final static String ACTION_ADD = "add";
    public final static String ACTION_SEND = "send";
    public final static String ACTION_TIMEVISITED = "time_visited";
    public final static String ACTION_FAVORITE = "favorite";
    public final static String ACTION_NO_FAVORITE = "no_favorite";
    public final static String ACTION_CATEGORY_SELECTED = "category_selected";
    public final static String ACTION_EXITPAGE = "exit_page";
    public final static String ACTION_SEARCH = "search";
    public final static String ACTION_LOGIN = "login";
    public final static String ACTION_VOTED = "voted";
    public final static String ACTION_SLIDE = "slide";
    public final static String ACTION_COMMENT = "comment";
    public final static String ACTION_RATE = "rate";
    public final static String ACTION_SHARE = "share";

    public final static String SOCIALNET_TWITTER = "twitter";
    public final static String SOCIALNET_FACEBOOK = "facebook";
    public final static String SOCIALNET_WHATSAPP = "whatsapp";

    public final static String SOCIALNET_SOCIAL = "social";
    /**
     * TAGS
     */
    public final static String TAG_TVN = "tvn";
    public final static String TAG_MENU = "menu";
    public final static String TAG_LIVE = "live";
    public final static String TAG_HOME_TAB = "home_tab";
    public final static String TAG_KICKER = "kicker";
    public final static String TAG_TWITTER = "cell_twitter";
    public final static String TAG_WHATSAPP = "cell_whatsapp";
    public final static String TAG_CELL_FACEBOOK = "cell_facebook";
    public final static String TAG_RATE_NOW = "rate_now";
    public final static String TAG_MORE_LATER = "more_later";
    public final static String TAG_NO_THANKS = "no_thanks";
    public final static String TAG_DETAIL_SHARE = "detail_share";
    public final static String TAG_PULL_REFRESH = "pull_refresh";
    public final static String TAG_REGISTRATION = "registration";
    public static final String TAG_ACCESS = "access";

    /**
     * Google Analytics reference id
     */
    private static final String ANALYTICS_ID = "UA-XXXXXXXX-X";
    /**
     * Class instance
     */
    private static TVNAnalyticsTrackerManager mTracker = null;

    /**
     * Google Analytics object
     */
    private Tracker mAnalytics = null;

    /**
     * Sends a social hit. It is skipped with only a debug log when the tracker is missing, and
     * skipped silently when any argument is null.
     */
    public void trackSocial(String pNetwork, String pAction, String pTarget)
    {
        if(mAnalytics == null)
        {
            Log.d(this.getClass().getName(), "Analytics tracker not defined");

            return;
        }

        if((pNetwork != null) && (pAction != null) && (pTarget != null))
        {
            HitBuilders.SocialBuilder builder = new HitBuilders.SocialBuilder().setNetwork(pNetwork)
                                                                                 .setAction(pAction)
                                                                                 .setTarget(pTarget);


            mAnalytics.send(builder.build());
        }
    }

    /**
     * Function the send tracker events to the Analytics
     */
    @SuppressWarnings("RedundantCast,ConstantConditions")
    public void trackEvent(String pCategory, String pAction, String pLabel, int pValue)
    {
        // A missing tracker is logged at error level here, unlike trackSocial.
        if(mAnalytics != null)
        {
            // Category and action are required, and the event is dropped without a log if either
            // is null. The label may be null.
            if((pCategory != null) && (pAction != null))
            {
                Log.d(this.getClass().getName(),
                      String.format("(%s, %s, %s, %s)",
                                    pCategory,
                                    pAction,
                                    pLabel,
                                    pValue));

                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(pCategory)
                                                                                 .setAction(pAction)
                                                                                 .setLabel(pLabel);

                // IGNORE_VALUE (Integer.MIN_VALUE) means the event carries no value. Any other
                // int, including 0, is sent.
                if(pValue != IGNORE_VALUE)
                {
                    builder.setValue(pValue);
                }

                mAnalytics.send(builder.build());
            }
        }
        else
        {
            Log.e(this.getClass().getName(), "Analytics tracker not defined");
        }
    }

    /**
     * Function the send tracker screen to the Analytics
     */
    public void trackScreen(String pScreen)
    {
        if(mAnalytics == null)
        {
            Log.e(this.getClass().getName(), "Analytics tracker not defined");

            return;
        }

        // A null screen name sends nothing.
        if(pScreen == null)  return;

        // Set screen name.
        Log.d(this.getClass().getName(), "Tracking Screen Name " + pScreen);
        // setScreenName stores the name on the tracker, so hits sent afterwards carry it too.
        mAnalytics.setScreenName(pScreen);
        mAnalytics.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Does nothing until newInstance has created the tracker.
     */
    public void enableAdvertisingIdCollection(boolean pEnabled)
    {
        if(mAnalytics != null)
        {
            mAnalytics.enableAdvertisingIdCollection(pEnabled);
        }
    }

    /**
     * This method retrieve the class instance
     *
     * @return The instance of the TVNAnalyticsTrackerManager class
     */
    public static synchronized TVNAnalyticsTrackerManager getTracker()
    {
        // Returns null until newInstance has run with a non-null Application.
        return mTracker;
    }

    /**
     * This method is the initializer method
     * it creates the tracker instance
     *
     * @return The instance of the TVNAnalyticsTrackerManager class
     */
    public static TVNAnalyticsTrackerManager newInstance(Application pApp)
    {
        // Each call with an Application replaces the shared instance with a new tracker. A null
        // Application keeps the previous instance and returns null.
        if(pApp != null)
        {
            // Create the tracker
            mTracker = new TVNAnalyticsTrackerManager();

            // Create the Google Analytics object
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(pApp);
            mTracker.mAnalytics = analytics.newTracker(ANALYTICS_ID);

            // Return tracker
            return mTracker;
        }
        else
        {
            return null;
        }
    }

    /**
     * Starts tracking the inner action on the list.
     *
     * @param pContentSelected Indicates which content has begin pressed.
     */
    public static void startTrackingInContentList(String pContentSelected)
    {
        if (pContentSelected == null)
        {
            return;
        }
        // Only the Twitter and Facebook cell tags are tracked. TAG_WHATSAPP and any other tag are
        // ignored.
        if (pContentSelected.equals(TAG_TWITTER) || pContentSelected.equals(TAG_CELL_FACEBOOK))
        {
            getTracker().trackEvent(CATEGORY_UI_ACTION, ACTION_TOUCH, pContentSelected, IGNORE_VALUE);
        }
    }

    /**
     * Starts tracking inner content to a detail
     */
    public static void startTrackingInContentDetail()
    {
        getTracker().trackEvent(CATEGORY_UI_ACTION, ACTION_TOUCH, TAG_DETAIL_SHARE, IGNORE_VALUE);
    }

    /**
     * Starting tracking social media action
     *
     * @param pSocialMediaName The social media name (Twitter/FaceBook)
     * @param pContentName     The content related name to analyze.
     */
    public static void startTrackingSocialMeasure(String pSocialMediaName, String pContentName)
    {
        // Always sent as a social hit with action "share".
        getTracker().trackSocial(pSocialMediaName, ACTION_SHARE, pContentName);
    }

    /**
     * Tracks a touch on the LIVE section
     */
    public static void startTrackingLive()
    {
        getTracker().trackEvent(CATEGORY_UI_ACTION, ACTION_TOUCH, TAG_LIVE, IGNORE_VALUE);
    }

    /**
     * Tracks a visit to a topic
     * @param pTopicId  // topic id
     */
    public static void startTrackingTopicNavigation(String pTopicId)
    {
        // The topic id is the event label, and a null id sends the event without a label.
        getTracker().trackEvent(CATEGORY_TOPIC, ACTION_VISITED, pTopicId, IGNORE_VALUE);
    }

    /**
     * Tracks a visit to a content detail
     * @param pContentId  // content id
     */
    public static void startTrackingDeployContentDetail(String pContentId)
    {
        getTracker().trackEvent(CATEGORY_CONTENT, ACTION_VISITED, pContentId, IGNORE_VALUE);
    }


}

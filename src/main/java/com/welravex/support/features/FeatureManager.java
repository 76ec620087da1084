/*
 * Keeps one shared table of named on/off feature flags, filled with fixed defaults by init() and
 * read through getInstance().isEnabled(). getInstance() returns null until init() has run, so
 * init() must come first. A name that was never set reads as disabled instead of failing.
 */
package com.welravex.support.features;

import java.util.HashMap;

public class FeatureManager {

    public static final String FEATURE_BLOCK_APP_BY_USER = "block_app_by_user";
    public static final String FEATURE_ENABLE_VIDEO_FEED_HTML = "enable_video_feed_html";

    private static FeatureManager instance;

    /**
     * Each call builds a new instance, so calling it again resets every flag to these defaults.
     */
    public static void init() {
        instance = new FeatureManager();
        instance.setFeatureStatus(FEATURE_BLOCK_APP_BY_USER, false);
        instance.setFeatureStatus(FEATURE_ENABLE_VIDEO_FEED_HTML, true);
    }

    public static FeatureManager getInstance() {
        return instance;
    }

    private HashMap<String, Boolean> features = new HashMap<>();

    public boolean isEnabled(String featureName) {
        if (!features.containsKey(featureName)) {
            return false;
        }
        return features.get(featureName);
    }

    private void setFeatureStatus(String featureName, boolean status) {
        features.put(featureName, status);
    }

}

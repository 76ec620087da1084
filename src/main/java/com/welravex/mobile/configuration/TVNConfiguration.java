package com.welravex.mobile.configuration;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the app's services live. The CMS host is a setting: the system property "tvn.baseUrl"
 * points the app at another host (a bare host name, without scheme or port: URLs are built as
 * https://host/...).
 */
public class TVNConfiguration {

    public enum Environment {
        PRO,
        PRE
    }

    public static final String PRE_BASIC_USER = "YOUR_USERNAME";
    public static final String PRE_BASIC_PASS = "YOUR_PASSWORD";

    private static final String BASE_URL = "www.news-site.example";
    private static final String BASE_PATH = "app/3.0/services";
    private static final String SERVICE_VERSION = "3.0";
    private static final String YOUTUBE_API_ID = "YOUR_YOUTUBE_API_KEY";

    private static String sApiKey = "";

    public static String getBaseUrl() {
        return System.getProperty("tvn.baseUrl", BASE_URL);
    }

    public static String getBasePath() {
        return BASE_PATH;
    }

    public static String getServiceVersion() {
        return SERVICE_VERSION;
    }

    public static String getApiKey() {
        return sApiKey;
    }

    public static void setApiKey(String apiKey) {
        sApiKey = apiKey;
    }

    public static Environment getEnvironment() {
        return Environment.PRO;
    }

    /**
     * Basic authentication header that the pre-production servers ask for.
     */
    public static Map<String, String> getPreCredential() {
        String credentials = PRE_BASIC_USER + ":" + PRE_BASIC_PASS;
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    public static String getYoutubeApiId() {
        return YOUTUBE_API_ID;
    }
}

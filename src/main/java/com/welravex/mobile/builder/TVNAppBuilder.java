/*
 * Turns an app-configuration JSON string into a TVNAppInfo. The caller passes the string to
 * appendDataWithType or appendData, then calls build, which returns null on any failure. Parsing
 * reads register flags, block and version status, an optional API key that is pushed into the
 * global TVNConfiguration, and navigation lists keyed by name. It then reparses the whole string
 * with Gson to pull out the top-level "ads" map.
 */
package com.welravex.mobile.builder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.R;
import com.welravex.mobile.beans.BKMNavItem;
import com.welravex.mobile.beans.TVNAppInfo;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.configuration.TVNConfiguration;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNAppBuilder extends BKMBaseBuilder {

    /**
     * Holds the last string appended. While it is null, build returns null.
     */
    private String mJson = null;

    public TVNAppBuilder() {

    }

    /**
     * The keys under data.status.android.block and data.status.android.version, and
     * data.navigations, are required. If any of them is missing, a JSONException is thrown, and
     * build turns it into a null result. The two register flags fall back to false instead.
     */
    private Object internalBuild() throws JSONException {
        if (mJson == null) {
            return null;
        }

        JSONObject json = new JSONObject(mJson);

        TVNAppInfo retValue = new TVNAppInfo();
        parseCatchupLockedStatus(json, retValue);
        parseUserEnabledStatus(json, retValue);

        HashMap<String, String> appStatus = new HashMap<String, String>();
        JSONObject blockUrls = json.getJSONObject("data").getJSONObject("status").getJSONObject(
                "android").getJSONObject("block");
        JSONObject versionUrls = json.getJSONObject("data").getJSONObject("status").getJSONObject(
                "android").getJSONObject("version");
        // org.json's getString converts non-string values to text, so a boolean enabled flag is
        // stored as "true" or "false".
        appStatus.put("appBlockStatus", blockUrls.getString("enabled"));
        appStatus.put("appBlockMsg", blockUrls.getString("message"));
        appStatus.put("appBlockUrl", blockUrls.getString("url"));
        appStatus.put("appVersionBlocked", versionUrls.getString("enabled"));
        appStatus.put("appVersionBuild", versionUrls.getString("version"));
        appStatus.put("appVersionMsg", versionUrls.getString("message"));
        appStatus.put("appVersionUrl", versionUrls.getString("url"));
        retValue.mAppStatus = appStatus;

        try {
            // Configure api key
            Object apiKeyConfig = json.getJSONObject("data").getJSONObject("config").getString("apiKey");
            if ((null != apiKeyConfig) && (((String) apiKeyConfig).length() > 0)) {
                TVNConfiguration.setApiKey((String) apiKeyConfig);
            }
        } catch (Exception e) {

        }

        HashMap<String, List<BKMNavItem>> navigations = new HashMap<String, List<BKMNavItem>>();

        JSONObject jsonNavItems = json.getJSONObject("data").getJSONObject("navigations");
        if (null == jsonNavItems) {
            return retValue;
        }

        // Each key under navigations becomes one map entry, and the items keep their order from
        // the JSON array.
        Iterator<String> jsonNavItemList = jsonNavItems.keys();
        while (jsonNavItemList.hasNext()) {

            String key = jsonNavItemList.next();

            JSONArray jsonNavArray = jsonNavItems.getJSONArray(key);

            List<BKMNavItem> listCat = new ArrayList<BKMNavItem>();

            for (int index = 0; index < jsonNavArray.length(); index++) {

                JSONObject tempJson = jsonNavArray.getJSONObject(index);

                TVNNavItem navItem = new TVNNavItem();
                if (tempJson.has("navigationId")) {
                    // The id is read as an int and turned into text, so 42 becomes "42". A value
                    // that is not numeric throws and makes the whole build return null.
                    navItem.mNavId = String.valueOf(tempJson.getInt("navigationId"));
                }
                if (tempJson.has("active")) {
                    navItem.mNavActive = tempJson.getBoolean("active");
                }
                if (tempJson.has("name")) {
                    navItem.mNavName = tempJson.getString("name");
                }
                if (tempJson.has("layoutId")) {
                    navItem.mNavLayoutId = tempJson.getString("layoutId");
                }
                if (tempJson.has("layoutDatas")) {
                    navItem.mNavLayoutDatas = tempJson.getString("layoutDatas");
                }
                if (tempJson.has("icon")) {
                    navItem.mIconName = tempJson.getString("icon");
                }
                // An explicit actionUrl takes precedence. Otherwise the URL is derived from the
                // layout id and data read above, which is why layoutId and layoutDatas are parsed
                // first.
                if (tempJson.has("actionUrl")) {
                    navItem.mNavActionUrl = tempJson.getString("actionUrl");
                } else {
                    navItem.mNavActionUrl = getActionUrlForLayoutInfo(navItem.mNavLayoutId, navItem.mNavLayoutDatas);
                }

                // Icon names are matched without regard to case. A missing or unrecognised name
                // falls back to the menu_alltopics drawable, so every item gets an icon id.
                if (navItem.mIconName != null) {
                    if (navItem.mIconName.equalsIgnoreCase("menu-alltopics")) {
                        navItem.setIconId(R.drawable.menu_alltopics);
                    } else if (navItem.mIconName.equalsIgnoreCase("menu-home")) {
                        navItem.setIconId(R.drawable.menu_inicio);
                    } else if (navItem.mIconName.equalsIgnoreCase("menu-newsletter")) {
                        navItem.setIconId(R.drawable.menu_newsletter);
                    } else if (navItem.mIconName.equalsIgnoreCase("menu-readlater")) {
                        navItem.setIconId(R.drawable.menu_readlater);
                    } else if (navItem.mIconName.equalsIgnoreCase("menu-topic")) {
                        navItem.setIconId(R.drawable.menu_topic);
                    } else if (navItem.mIconName.equalsIgnoreCase("menu-digest")) {
                        navItem.setIconId(R.drawable.menu_digest);
                    } else if (navItem.mIconName.equalsIgnoreCase("menu-report")) {
                        navItem.setIconId(R.drawable.menu_reports);
                    } else {
                        navItem.setIconId(R.drawable.menu_alltopics);
                    }
                } else {
                    navItem.setIconId(R.drawable.menu_alltopics);
                }
                listCat.add(navItem);
            }

            navigations.put(key, listCat);
        }

        retValue.mNavigations = navigations;

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // Gson reparses the full string into generic maps and lists, and turns JSON numbers into
        // Double. The cast below is unchecked, so a differently shaped "ads" value fails only when
        // it is used, and a missing "ads" passes null.
        HashMap<String, Object> myMap = gson.fromJson(mJson, type);
        Map<String, Map<String, List<Map<String, Object>>>> adsInfo = (Map<String, Map<String, List<Map<String, Object>>>>) myMap.get("ads");

        retValue.setAdsInformation(adsInfo);

        return retValue;
    }

    private String getActionUrlForLayoutInfo(String layoutId, String layoutDatas) {
        if (null == layoutId) {
            return null;
        }

        String layoutDatasEncoded = null;
        StringBuilder actionUrlBuilder = new StringBuilder();
        actionUrlBuilder.append("bkm://navigation/panel").append("?");
        actionUrlBuilder.append("lid=").append(layoutId);
        if (null != layoutDatas) {
            try {
                // URLEncoder writes spaces as "+", and this replaces them with %20. A literal plus
                // is already encoded as %2B, so it is not affected.
                layoutDatasEncoded = URLEncoder.encode(layoutDatas, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (null != layoutDatasEncoded) {
                actionUrlBuilder.append("&datas=").append(layoutDatasEncoded);
            }
        }
        if (layoutId.equalsIgnoreCase("TVN_LAYOUT_HOME")) {
            actionUrlBuilder.append("&navOptions=1");
        }

        return actionUrlBuilder.toString();
    }

    /**
     * Reads data.register.forms.android.active. A missing level or a non-boolean value sets the
     * flag to false.
     */
    private void parseUserEnabledStatus(JSONObject json, TVNAppInfo retValue) {
        try {
            retValue.setUserEnabled(json.getJSONObject("data").getJSONObject("register").getJSONObject("forms").getJSONObject("android").getBoolean("active"));
        } catch (JSONException e) {
            retValue.setUserEnabled(false);
        }
    }

    /**
     * Reads data.register.live.android.active into the catch-up blocked flag. A missing level or a
     * non-boolean value sets it to false.
     */
    private void parseCatchupLockedStatus(JSONObject json, TVNAppInfo retValue) {
        try {
            retValue.setCatchupBlocked(json.getJSONObject("data").getJSONObject("register").getJSONObject("live").getJSONObject("android").getBoolean("active"));
        } catch (JSONException e) {
            retValue.setCatchupBlocked(false);
        }
    }

    @Override
    public void appendDataWithType(Object inData, String type) {
        mJson = ((String) inData);
    }

    @Override
    public Object build() {
        Object retVal = null;
        try {
            retVal = internalBuild();
        } catch (Exception exception) {
        }
        return retVal;
    }
}

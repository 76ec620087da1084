/*
 * Static helpers that turn a string map into URL-safe JSON and back, and fill the platform
 * placeholder in URLs.
 */
package com.welravex.mobile.helpers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TVNUrlHelper {

    /**
     * Every occurrence of <platform> becomes AND; a null url throws NullPointerException.
     */
    public static String parsePlatformUrlParameter(String tempUrl) {
        //Replace platform placeholder
        if (tempUrl.contains("<platform>"))
            tempUrl = tempUrl.replace("<platform>", "AND");
        return tempUrl;
    }



    public static String getParamRepresentationForMap(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject(params);
        String jsonStringParams = jsonObject.toString();
        String param = null;
        try {
            // URLEncoder writes spaces as +, so they are rewritten to %20; a literal + was already
            // encoded as %2B and is unaffected. For example {"a":"b c"} becomes
            // %7B%22a%22%3A%22b%20c%22%7D.
            param = URLEncoder.encode(jsonStringParams, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return param;
    }

    public static String getParamRepresentationForUrl(Map<String, String> params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        // Returns the value stored under key "0"; JSONObject.getString throws JSONException if
        // that key is missing.
        return jsonObject.getString("0");
    }

    public static Map<String, String> getParamRepresentationForString(String params) {
        try {
            // Reverses getParamRepresentationForMap: URLDecoder turns both %20 and + back into
            // spaces before parsing.
            params = URLDecoder.decode(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        Map<String,String> paramsMap = null;
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keysItr = jsonObject.keys();

            paramsMap = new HashMap<>();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                // getString converts non-string JSON values, such as numbers, to their text form.
                String value = jsonObject.getString(key);
                paramsMap.put(key, value);
            }
        } catch (JSONException e) {
            // Invalid JSON yields null, since the map is created only after parsing succeeds.
            e.printStackTrace();
        }
        return paramsMap;
    }

    /**
     * Same parsing for a payload that is already plain JSON; a null payload returns null.
     */
    public static Map<String, String> getParamRepresentationForStringWithoutDecode(String payload) {
        if (payload == null)
            return null;

        Map<String,String> paramsMap = null;
        try {
            JSONObject jsonObject = new JSONObject(payload);
            Iterator<String> keysItr = jsonObject.keys();

            paramsMap = new HashMap<>();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                String value = jsonObject.getString(key);
                paramsMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsMap;
    }


}

/*
 * Parses a trends JSON string into TVNTrend items and gives each one an action URL chosen by its
 * entity type. Topic and content entities get URLs built by TVNConvertActionUrl, and link entities
 * use their value directly. All five fields are required on every result, so a missing key makes
 * build return null for the whole list.
 */
package com.welravex.mobile.builder;

import com.welravex.mobile.beans.TVNTrend;
import com.welravex.mobile.helpers.TVNConvertActionUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNTrendsBuilder extends BKMBaseBuilder {

    private String mJson = null;

    private List<TVNTrend> internalBuild() throws JSONException {
        if (mJson == null) {
            return null;
        }

        JSONObject json = new JSONObject(mJson);
        List<TVNTrend> trends = new ArrayList<>();

        // Trends keep the order of the "results" array, less any that are skipped.
        JSONArray trendArray = json.getJSONObject("data").getJSONArray("results");
        for (int i = 0; i < trendArray.length(); i++) {
            JSONObject itemObject = trendArray.getJSONObject(i);

            TVNTrend item = new TVNTrend();

            String title = itemObject.getString("title");
            item.setTitle(title);

            String secondTitle = itemObject.getString("subtitle");
            item.setSubtitle(secondTitle);

            String imageUrl = itemObject.getString("imageUrl");
            item.setImageUrl(imageUrl);

            String entityValue = itemObject.getString("entityValue");
            item.setEntityValue(entityValue);

            String entityType = itemObject.getString("entityType");
            // The entity type string is mapped by TVNTrend itself, and only the three types below
            // are kept.
            item.setEntityType(item.getTrendTypeFromString(entityType));

            // Trends of any other type are skipped
            if (item.getEntityType() == TVNTrend.TVNTrendType.TrendTopic) {
                // The entity value is treated as a topic id and passed to the helper.
                item.setActionUrl(TVNConvertActionUrl.getTopicActionUrl(item.getEntityValue()));
            } else if (item.getEntityType() == TVNTrend.TVNTrendType.TrendContent) {
                item.setActionUrl(TVNConvertActionUrl.getContentIdActionUrl(item.getEntityValue()));
            } else if (item.getEntityType() == TVNTrend.TVNTrendType.TrendLink) {
                // The entity value is used as the URL exactly as received.
                item.setActionUrl(item.getEntityValue());
            } else {
                continue;
            }
            trends.add(item);
        }
        return trends;
    }

    @Override
    public void appendDataWithType(Object json, String type) {
        // The type is ignored, and each call replaces the stored JSON.
        mJson = (String) json;

    }

    @Override
    public List<TVNTrend> build() {
        // A parse failure gives null, while JSON without matching trends gives an empty list.
        try {
            return internalBuild();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

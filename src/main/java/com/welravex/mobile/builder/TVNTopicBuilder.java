/*
 * Parses a topic listing JSON string into groups of topics and gives each topic an action URL for
 * in-app navigation. A topic id that is already a "bkm" URL is used as the action as it stands.
 * Any other id is wrapped in a navigation panel link whose datas parameter carries the topic id.
 * Every id and name is required, so a missing key throws and build returns null.
 */
package com.welravex.mobile.builder;

import android.net.Uri;

import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.beans.TVNTopicGroup;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNTopicBuilder extends BKMBaseBuilder {
    private String mJson = null;

    private boolean isBKMUrl(String url) {
        if (url == null) {
            return false;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uri == null) {
            return false;
        }

        if (uri.getScheme() == null) {
            return false;
        }


        return uri.getScheme().equalsIgnoreCase("bkm");
    }

    private List<TVNTopicGroup> internalBuild() throws JSONException {
        if (mJson == null) {
            return null;
        }

        JSONObject json = new JSONObject(mJson);

        // For each node group
        ArrayList<TVNTopicGroup> nodeGroupList = new ArrayList<>();
        // Groups and their topics keep the order of the "results" and "topics" arrays.
        JSONArray nodegroups = json.getJSONObject("data").getJSONArray("results");
        for (int i = 0; i < nodegroups.length(); i++) {
            JSONObject nodegroupObject = nodegroups.getJSONObject(i);

            TVNTopicGroup nodeGroup = new TVNTopicGroup();

            String id = nodegroupObject.getString("categoryId");
            nodeGroup.setId(id);

            String name = nodegroupObject.getString("name");
            nodeGroup.setName(name);

            // For each node
            ArrayList<TVNTopic> nodeList = new ArrayList<>();
            // "topics" is required on every group, even when it holds an empty array.
            JSONArray nodes = nodegroupObject.getJSONArray("topics");
            for (int j = 0; j < nodes.length(); j++) {
                JSONObject nodeObject = nodes.getJSONObject(j);

                TVNTopic node = new TVNTopic();

                String nodeId = nodeObject.getString("topicId");
                node.setId(nodeId);

                String nodeName = nodeObject.getString("name");
                node.setName(nodeName);


                // A topic whose id is itself a bkm URL navigates directly to that URL.
                if (isBKMUrl(node.getId())) {
                    node.setActionUrl(node.getId());
                } else if (node.getId() != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("topicId", node.getId());
                    // The id is wrapped in a panel link with layout TVN_LAYOUT_LIST, and
                    // TVNUrlHelper turns the single-entry map into the datas value.
                    node.setActionUrl(String.format("bkm://navigation/panel?lid=%s&datas=%s",
                            "TVN_LAYOUT_LIST",
                            TVNUrlHelper.getParamRepresentationForMap(params)));
                }

                nodeList.add(node);
            }

            nodeGroup.setTopics(nodeList);
            nodeGroupList.add(nodeGroup);
        }

        return nodeGroupList;
    }

    @Override
    public List<TVNTopicGroup> build() {
        // Any failure is printed and reported as null, which callers see instead of an empty list.
        try {
            return internalBuild();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void appendDataWithType(Object json, String type) {
        // The type is ignored, and each call replaces the stored JSON.
        mJson = (String) json;
    }
}

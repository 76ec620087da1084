/*
 * Holds a topic group's id, name and topic list, and narrows that list to topics whose names
 * contain every given term, ignoring case. The array overload turns its argument into a list, or
 * passes null, and hands off to the list overload. The list overload always works on a copy, so
 * the stored list is never changed by filtering. toJson serializes the whole object with Gson's
 * default settings.
 */
package com.welravex.mobile.beans;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TVNTopicGroup implements TVNObject {

    private String mId;

    private String mName;

    private List<TVNTopic> mTopics;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<TVNTopic> getTopics() {
        return mTopics;
    }

    public void setTopics(List<TVNTopic> topics) {
        mTopics = topics;
    }

    public List<TVNTopic> getSectionsFilteredByTerms(String[] inTerms) {
        if (inTerms != null) {
            return getSectionsFilteredByTerms(new ArrayList(Arrays.asList(inTerms)));
        } else {
            return getSectionsFilteredByTerms((List)null);
        }
    }

    /**
     * With null or no terms this returns a plain copy of the topics. Each term makes one pass that
     * removes non-matching topics from the copy, so every term must match: with topics "Liga
     * Santander" and "Copa" and terms ["liga", "san"], only "Liga Santander" is left. A topic with
     * a null name never matches and is dropped. getTopics must not be null, because the ArrayList
     * copy constructor throws on null.
     */
    public List<TVNTopic> getSectionsFilteredByTerms(List<String> inTerms) {
        if (inTerms == null || inTerms.size() == 0) {
            return new ArrayList<TVNTopic>(this.getTopics());
        }

        List<TVNTopic> filteredTopics = new ArrayList<TVNTopic>(this.getTopics());

        for (String term : inTerms) {
            int i = 0;
            // i moves forward only when a topic is kept, because remove(i) shifts the next topic
            // down into slot i.
            while (i < filteredTopics.size()) {
                TVNTopic topic = filteredTopics.get(i);

                boolean match = false;
                String label = topic.getName();
                if (label != null) {
                    // Pattern.quote makes the term literal, so a term such as "." matches only a
                    // real dot. The pattern is compiled again for each topic.
                    Pattern pattern = Pattern.compile(Pattern.quote(term), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(label);
                    if (matcher.find()) {
                        match = true;
                    }
                }

                if (!match) {
                    filteredTopics.remove(i);
                } else {
                    i++;
                }
            }
        }

        return filteredTopics;
    }

    @Override
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

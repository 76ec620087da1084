/*
 * Parses a TV guide JSON string into a list of channel guides, each holding a list of programme
 * items. For each item the code derives a display hour, an AM/PM marker, a live label and a
 * Calendar from one epoch-seconds timestamp. Only String input is accepted, through appendData. A
 * missing "data" object or another parse failure makes build return null, while a missing
 * "results" array yields an empty list.
 */
package com.welravex.mobile.builder;

import com.welravex.mobile.beans.TVNTvGuide;
import com.welravex.mobile.beans.TVNTvGuideItem;
import com.welravex.mobile.helpers.TVNDateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TVNTvGuideBuilder extends BKMBaseBuilder {

    private String mJson = null;

    @Override
    public void appendData(Object data) {
        if (data instanceof String) {
            mJson = (String) data;
        }
    }

    @Override
    public List<TVNTvGuide> build() {
        ArrayList<TVNTvGuide> tvnGuides = null;
        try {
            tvnGuides = internalBuild();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tvnGuides;
    }

    private ArrayList<TVNTvGuide> internalBuild() throws Exception {
        if (mJson == null) {
            return null;
        }

        String key;

        JSONObject json = new JSONObject(mJson);
        JSONObject data = json.getJSONObject("data");

        JSONArray results;
        // A missing or non-array "results" is treated as an empty guide, not as a failure.
        try {
            results = data.getJSONArray("results");
        } catch (Exception ignore) {
            return new ArrayList<>();
        }

        // For each guide
        ArrayList<TVNTvGuide> tvnGuides = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject nodeObject = results.getJSONObject(i);

            TVNTvGuide tvnGuide = new TVNTvGuide();

            key = "name";
            String name = getString(nodeObject, key);
            tvnGuide.setGuideName(name);

            JSONArray programs;
            // A guide without a "programs" array is kept only if it has a name, and its item list
            // is then left unset.
            try {
                programs = nodeObject.getJSONArray("programs");
            } catch (Exception ignore) {
                if (tvnGuide.getGuideName() != null) {
                    tvnGuides.add(tvnGuide);
                }
                continue;
            }

            ArrayList<TVNTvGuideItem> guideItems = new ArrayList<>();
            for (int j = 0; j < programs.length(); j++) {
                JSONObject programObject = programs.getJSONObject(j);

                TVNTvGuideItem tvnGuideItem = new TVNTvGuideItem();

                key = "time";
                // The time is in epoch seconds and may be null, and each derived field below is
                // then null too.
                Integer time = getInteger(programObject, key);
                tvnGuideItem.setTimestamp(time);

                String hour = parseHour(time);
                tvnGuideItem.setHour(hour);

                String daytime = parseDayPeriod(time);
                tvnGuideItem.setTimeOfDay(daytime);

                key = "live";
                String tvType = parseTvType(programObject, key);
                tvnGuideItem.setTvType(tvType);

                key = "title";
                String title = getString(programObject, key);
                tvnGuideItem.setTitle(title);

                Calendar calendar = parseCalendar(time);
                tvnGuideItem.setCalendar(calendar);

                guideItems.add(tvnGuideItem);
            }

            tvnGuide.setGuideItems(guideItems);
            tvnGuides.add(tvnGuide);
        }

        return tvnGuides;
    }

    private String parseHour(Integer time) {
        if (time == null) {
            return null;
        }
        // The cast to long comes before the multiplication: 1,700,000,000 seconds times 1000 would
        // overflow the int maximum of 2,147,483,647.
        return TVNDateHelper.getFormattedDate(((long) time) * 1000, "h:mm");
    }

    private Calendar parseCalendar(Integer time) {
        if (time == null) {
            return null;
        }

        return TVNDateHelper.getCalendarFromTimestamp((long) time * 1000);
    }

    private String parseDayPeriod(Integer time) {
        if (time == null) {
            return null;
        }

        // The "a" pattern gives the AM/PM marker. Dots and spaces are removed and the result
        // upper-cased, so a marker such as "p. m." becomes "PM".
        String tmp = TVNDateHelper.getFormattedDate(((long) time) * 1000, "a");
        return tmp
                .replace(".", "")
                .replace(" ", "")
                .toUpperCase();
    }

    private String parseTvType(JSONObject nodeObject, String key) {
        if (nodeObject == null || key == null) {
            return null;
        }

        // A missing or unreadable "live" value gives null here, which leaves the label null rather
        // than empty.
        Boolean onAir = getBoolean(nodeObject, key);
        if (onAir == null) {
            return null;
        }

        // A live programme is labelled "EN DIRECTO", and any other programme gets an empty string.
        return onAir ? "EN DIRECTO" : "";
    }
}

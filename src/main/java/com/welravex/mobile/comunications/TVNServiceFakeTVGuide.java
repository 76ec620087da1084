/*
 * Builds in-memory TV guide tabs without using the network or assets. getTVGuide creates one list
 * of itemCount programme items, then makes either two fixed tabs, "Hoy" and "Mañana", or
 * groupCount tabs named from tabNames. Every tab that gets items shares the same list instance, so
 * changing one tab's items changes the others too. Items alternate between live and not live by
 * index parity, and that parity also picks the bubble colour.
 */
package com.welravex.mobile.comunications;

import com.welravex.R;
import com.welravex.mobile.beans.TVNTvGuide;
import com.welravex.mobile.beans.TVNTvGuideItem;

import java.util.ArrayList;

/**
 * Clase publica que contiene todos los fake necesarios para la parrilla de programación
 */
public class TVNServiceFakeTVGuide {

    // Test Methods
    public ArrayList<TVNTvGuide> getTVGuide() {
        // Passing -1 for both counts with no names selects the default of 2 groups and 12 items.
        return getTVGuide(-1, -1);
    }

    public ArrayList<TVNTvGuide> getTVGuide(int groupCount, int itemCount, String...tabNames) {
        // Zero groups returns an empty list at once, before any item is built.
        if (groupCount == 0 ) {
            return new ArrayList<>();
        }

        // fake params
        if (groupCount == -1 && itemCount == -1 && tabNames.length == 0 ) {
            // The default applies only when both counts are -1 and no names are given.
            groupCount = 2;
            itemCount = 12;
        }

        ArrayList<TVNTvGuideItem> items = new ArrayList<>();

        // A negative itemCount, such as -1 when names are given, skips the loop and leaves items
        // empty.
        for (int i = 0; i < itemCount; i++) {
            TVNTvGuideItem item = new TVNTvGuideItem();
            item.setTitle("Programa "+i);
            item.setTvType(isLiveFake(i)? "EN DIRECTO": "");
            item.setBubbleColor(getBubbleColorFake(i));
            // Hours run "0:00", "1:00" and so on with no wrap-around, so index 30 gives "30:00".
            item.setHour(i+":00");
            item.setTimeOfDay(getDayTimeFake(i));
            items.add(item);
        }

        ArrayList<TVNTvGuide> tabs = new ArrayList<>();

        // Without tab names, groupCount is not used after the zero check, so getTVGuide(3, 4)
        // still gives two tabs of 4 items each.
        if (tabNames.length == 0) {
            // TODAY
            TVNTvGuide guide1 = new TVNTvGuide();
            guide1.setGuideName("Hoy");
            guide1.setGuideItems(items);

            // TOMORROW
            TVNTvGuide guide2 = new TVNTvGuide();
            guide2.setGuideName("Mañana");
            guide2.setGuideItems(items);

            tabs.add(guide1);
            tabs.add(guide2);
        } else {
            for (int i = 0; i<groupCount; i++ ) {
                TVNTvGuide tab = new TVNTvGuide();

                // Names beyond groupCount are ignored, and missing names become "Tab i". For
                // example, groupCount 3 with names {"A"} gives "A", "Tab 1" and "Tab 2".
                if (i < tabNames.length) {
                    tab.setGuideName(tabNames[i]);
                } else {
                    tab.setGuideName("Tab "+i);
                }

                // Even-indexed tabs get the items and odd-indexed tabs get an empty list.
                if (i % 2 == 0) {
                    tab.setGuideItems(items);
                } else {
                    tab.setGuideItems(new ArrayList<>());
                }

                tabs.add(tab);
            }
        }

        return tabs;
    }

    //Mock Data
    private boolean isLiveFake(int index) {
        return index % 2 == 0;
    }

    //Mock Data
    private int getBubbleColorFake(int index) {
        return isLiveFake(index)? R.color.bubbleBlue : R.color.bubbleGray;
    }

    //Mock Data
    private String getDayTimeFake(int index) {
        // Indices 0 to 5 are AM, and 6 and above are PM.
        return index < 6 ? "AM" : "PM";
    }


}

/*
 * Static lookups from a content type or a header type to a parsed colour int for backgrounds and
 * dividers; GroupHeaderBoardHolder uses the header overload. Each switch has a default, so only a
 * null type fails, with a NullPointerException.
 */
package com.welravex.mobile.homelist.holders;

import android.graphics.Color;

import com.welravex.mobile.homelist.cells.ContentHomeListItem;
import com.welravex.mobile.homelist.cells.GroupHeaderHomeListItem;

public class HolderColorFactory {

    public static int getColorFromType(ContentHomeListItem.Type type) {
        switch(type) {
            case LOST:
                return Color.parseColor("#F1FDF9");
            case VIDEOS:
                return Color.parseColor("#EFF0F1");
            case INTERVIEWS:
                return Color.parseColor("#E5EBEF");
            default:
                // Eight-digit strings are read as ARGB, so alpha 00 makes content of any other
                // type fully transparent.
                return Color.parseColor("#00000000");
        }
    }

    public static int getColorFromType(GroupHeaderHomeListItem.HeaderType type) {
        switch(type) {
            case LOST:
                return Color.parseColor("#77EDC6");
            case VIDEOS:
                return Color.parseColor("#BFC0C0");
            default:
                // Any header type other than LOST and VIDEOS gets this colour.
                return Color.parseColor("#003C5F");

        }
    }

    public static int getDividerColorFromType(ContentHomeListItem.Type type) {
        switch(type) {
            case LOST:
                return Color.parseColor("#C0CAC7");
            case VIDEOS:
                return Color.parseColor("#BFC0C0");
            case INTERVIEWS:
                return Color.parseColor("#B7BCBF");
            default:
                // Content types without their own divider colour share this one.
                return Color.parseColor("#DDDDDD");
        }
    }
}

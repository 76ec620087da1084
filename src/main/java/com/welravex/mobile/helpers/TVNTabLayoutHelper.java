/*
 * Chooses between fixed and scrollable tab modes. It measures each title's rendered width with the
 * text size of a style and compares the sum against the display width. getTabWidth does the
 * measuring with a throwaway TextView, and getTabLayoutMode adds up one call per title.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TVNTabLayoutHelper {

    public static int getTabLayoutMode(Context context, WindowManager windowManager, ArrayList<String> titles, int styleID){
        return getTabLayoutMode(context,windowManager,titles,styleID,0);
    }

    // Returns 1 (fixed mode) when all tabs fit on screen, otherwise 0 (scrollable mode)
    public static int getTabLayoutMode(Context context, WindowManager windowManager, ArrayList<String> titles, int styleID, int extraWidth){

        if(titles == null)
            return TabLayout.MODE_SCROLLABLE;

        //Calculate total tabs width
        int tabTotalWidth = 0;

        for(String title : titles){
            // extraWidth is handed to getTabWidth as its padding in dp, so each tab counts the
            // text width plus twice that padding in pixels.
            tabTotalWidth += getTabWidth(context, title, styleID, extraWidth);
        }

        //Get Size Window
        Display display = windowManager.getDefaultDisplay();
        Point windowSize = new Point();
        display.getSize(windowSize);
        int screenWidth = windowSize.x;

        // The test is strict: tabs totalling exactly the screen width, such as 1080 of 1080 px,
        // still get scrollable mode.
        if(screenWidth - tabTotalWidth > 0)
            return TabLayout.MODE_FIXED;

        return TabLayout.MODE_SCROLLABLE;
    }

    public static int getTabWidth(Context context, String text, int styleID, int padding){
        return getTabWidth(context,text,styleID,padding, 0);
    }
    public static int getTabWidth(Context context, String text, int styleID, int padding, int extraWidth){
        text = text.toLowerCase();
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(styleID,new int[] { android.R.attr.textSize });
        // -1 is returned when the style sets no textSize.
        int textSizePx = a.getDimensionPixelSize(0, -1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        a.recycle();

        Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // For example, text 100 px wide, with padding converted to 16 px and extraWidth 0, gives
        // 100 + 32 = 132 px.
        return bounds.width() + (MetricsUtils.dpToPx(context, padding) * 2) - extraWidth;
    }

}

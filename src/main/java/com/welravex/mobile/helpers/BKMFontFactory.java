/*
 * Keeps one process-wide instance that loads Typeface objects from the app's assets by file name
 * and caches them in a map, so each font file is read once after it loads successfully.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public class BKMFontFactory {
    private static BKMFontFactory instance;
    private HashMap<String, Typeface> fontMap = new HashMap<String, Typeface>();

    private Context context;

    private BKMFontFactory(Context c) {
        // Holding the application context instead of the caller's keeps the singleton from
        // retaining an Activity.
        this.context = c.getApplicationContext();
    }

    public static BKMFontFactory getInstance(Context c) {
        if (instance == null)
            instance = new BKMFontFactory(c);

        return instance;
    }

    public Typeface getFont(String fontName) {

        Typeface f = fontMap.get(fontName);

        if (f == null) {
            try {
                f = Typeface.createFromAsset(context.getResources().getAssets(), fontName);
                // Only successful loads are cached; a failing name is logged, returns null and is
                // tried again on the next call.
                fontMap.put(fontName, f);
            } catch (Exception e) {
                Log.e("BKMFontFactory", "Could not get typeface: " + e.getMessage() + " with name: " + fontName);
                return null;
            }
        }

        return f;
    }
}

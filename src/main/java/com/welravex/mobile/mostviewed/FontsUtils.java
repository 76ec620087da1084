/*
 * Applies a font file from the app's assets to a TextView or a Button. Both public methods load
 * the font through getTypefaceFromFont, which builds a new Typeface on each call.
 */
package com.welravex.mobile.mostviewed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public class FontsUtils {

    public static void setTypefaceForText(Context context, TextView textview , String fontName) {
        textview.setTypeface(getTypefaceFromFont(context, fontName));
    }

    public static void setTypefaceForButton(Context context, Button button , String fontName) {
        button.setTypeface(getTypefaceFromFont(context, fontName));
    }



    private static Typeface getTypefaceFromFont(Context context,String fontName){
        // fontName "Light.ttf" loads assets/fonts/Light.ttf, so the name must include the file
        // extension.
        return  Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

}

/*
 * EditText that applies a bundled font chosen by the integer tvnTypeface XML attribute. The
 * constructors that take attributes read it, map it to an asset path and load it through
 * BKMFontFactory. An absent or unknown value keeps the default typeface. The context-only
 * constructor skips attributes entirely.
 */
package com.welravex.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.welravex.R;
import com.welravex.mobile.helpers.BKMFontFactory;

public class TVNEditText extends AppCompatEditText {

    /**
     * Sentinel for an absent attribute; it matches no case, so fontToTypeface returns null and the
     * typeface is left unchanged.
     */
    private static final int DEFAULT_FONT = -1;
    
    public TVNEditText(Context context) {
        super(context);
    }

    public TVNEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs);
    }

    public TVNEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs);
    }

    private void extractAttributes(Context context, AttributeSet attrs) {
        // No default style attribute or resource is passed, so only the given attribute set and
        // theme are consulted; the finally recycles the TypedArray even if font loading throws.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TVNEditText, 0, 0);
        try {
            int font = styledAttrs.getInt(R.styleable.TVNEditText_tvnTypeface, DEFAULT_FONT);
            Typeface typeface = fontToTypeface(context, font);
            if (typeface != null) {
                setTypeface(typeface);
            }
        } finally {
            styledAttrs.recycle();
        }
    }

    /**
     * Maps indexes 0 to 7 to asset paths. Indexes 2 and 3 here give RobotoSlab fonts, while the
     * same indexes in TVNTextView give Oxygen fonts, so the two tables are not interchangeable.
     */
    private Typeface fontToTypeface(Context context, int font) {
        String fontPath;
        switch (font) {
            case 0:
                fontPath = "fonts/Roboto-Regular.ttf";
                break;
            case 1:
                fontPath = "fonts/Roboto-Medium.ttf";
                break;
            case 2:
                fontPath = "fonts/RobotoSlab-Bold.ttf";
                break;
            case 3:
                fontPath = "fonts/RobotoSlab-Regular.ttf";
                break;
            case 4:
                fontPath = "fonts/HelveticaNeueBold.ttf";
                break;
            case 5:
                fontPath = "fonts/HelveticaNeueRegular.ttf";
                break;
            case 6:
                fontPath = "fonts/HelveticaNeue-Medium.ttf";
                break;
            case 7:
                fontPath = "fonts/Handlee-Regular.ttf";
                break;
            default:
                return null;
        }

        // The factory instance is obtained per context and loads the font from the asset path
        // chosen above.
        return BKMFontFactory.getInstance(context).getFont(fontPath);
    }
}

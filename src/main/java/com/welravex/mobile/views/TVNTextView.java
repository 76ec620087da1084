/*
 * TextView with a tvnTypeface font attribute and emulated letter spacing. setText keeps the
 * caller's text in mOriginalText, and getText returns it. The text actually shown may instead be a
 * rebuilt spannable with a scaled non-breaking space between characters. setLetterSpacing respaces
 * the stored text. The constructors that take attributes read both typeface and spacing from XML.
 */
package com.welravex.mobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welravex.R;
import com.welravex.mobile.helpers.BKMFontFactory;

public class TVNTextView extends TextView {

    /**
     * Sentinel for an absent font attribute; no case matches it, so the typeface is left
     * unchanged.
     */
    private static final int DEFAULT_FONT = -1;
    private static final float DEFAULT_LETTER_SPACING = 0.0f;

    /**
     * Zero means no spacing, and applySpacing then leaves the text as set.
     */
    private float mLetterSpacing = DEFAULT_LETTER_SPACING;
    /**
     * Text as given to setText, without inserted spaces.
     */
    private CharSequence mOriginalText;

    public TVNTextView(Context context) {
        super(context);
    }

    public TVNTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extractAttributes(context, attrs);
    }

    public TVNTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extractAttributes(context, attrs);
    }

    public TVNTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        extractAttributes(context, attrs);
    }

    @Override
    public float getLetterSpacing() {
        return mLetterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // The value is kept here and never passed to the platform method, so spacing comes only
        // from the inserted spaces.
        this.mLetterSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The plain text is set first and then replaced by the spaced version, which applySpacing
        // builds from mOriginalText.
        super.setText(text, type);
        this.mOriginalText = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        // Returns the unspaced text, so callers never see the inserted non-breaking spaces.
        return mOriginalText;
    }


    private void extractAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TVNTextView, 0, 0);
        try {
            int font = styledAttrs.getInt(R.styleable.TVNTextView_tvnTypeface, DEFAULT_FONT);
            Typeface typeface = fontToTypeface(context, font);
            if (typeface != null) {
                setTypeface(typeface);
            }

            float letterSpacing = styledAttrs.getFloat(R.styleable.TVNTextView_tvnSpacing, DEFAULT_LETTER_SPACING);
            // Going through the setter respaces any text already set during construction.
            setLetterSpacing(letterSpacing);
        } finally {
            styledAttrs.recycle();
        }
    }

    /**
     * Maps indexes 0 to 10 to asset paths; anything else returns null and the current typeface
     * stays.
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
                fontPath = "fonts/Oxygen-Bold.ttf";
                break;
            case 3:
                fontPath = "fonts/Oxygen-Regular.ttf";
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
            case 8:
                fontPath = "fonts/Raleway-Black.ttf";
                break;
            case 9:
                fontPath = "fonts/Raleway-Bold.ttf";
                break;
            case 10:
                fontPath = "fonts/Raleway-Medium.ttf";
                break;
            default:
                return null;
        }

        return BKMFontFactory.getInstance(context).getFont(fontPath);
    }

    // Interleaves non-breaking spaces and scales them to emulate letter spacing
    private void applySpacing() {
        if (mLetterSpacing == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // A non-breaking space goes between each pair of characters but not after the last, for
        // example "abc" becomes a, space, b, space, c, length 5. Only characters are copied, so
        // spans on the original text are not kept.
        for (int i = 0; i < mOriginalText.length(); ++i) {
            builder.append(mOriginalText.charAt(i));
            if (i + 1 < mOriginalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The inserted spaces sit at the odd indexes, 1 and 3 in the example, and each span
            // covers exactly one space.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // Width factor is (spacing + 1) / 10. A spacing of 1 gives 0.2 of a normal space,
                // 4 gives 0.5 and 9 gives a full-width space.
                finalText.setSpan(new ScaleXSpan((mLetterSpacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls the superclass directly so that the override does not overwrite mOriginalText with
        // the spaced text.
        super.setText(finalText, BufferType.SPANNABLE);
    }
}

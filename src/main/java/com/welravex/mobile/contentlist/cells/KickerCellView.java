/*
 * Cell that draws a kicker either as image with text or as an image alone. drawKicker stores the
 * kicker and switches between the two child layouts bound in onFinishInflate, depending on whether
 * the kicker has text.
 */
package com.welravex.mobile.contentlist.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welravex.R;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

public class KickerCellView extends RelativeLayout {
    private TVNKicker mKicker = null;
    private TVNTextView mTitleTextView;
    private TVNImageView mImageView, mOnlyImageView;
    private View mImageAndTextContainer;

    public KickerCellView(Context context) {
        super(context);
    }

    public KickerCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KickerCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void bindingViews() {
        mImageAndTextContainer = findViewById(R.id.content_image_text);
        mTitleTextView = (TVNTextView) findViewById(R.id.cell_title);
        mImageView = (TVNImageView) findViewById(R.id.cell_image);
        mOnlyImageView = (TVNImageView) findViewById(R.id.cell_image_only);
    }


    public TVNKicker getKicker() {
        return mKicker;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindingViews();

    }

    public void drawKicker(TVNKicker kicker) {
        this.mKicker = kicker;
        // A null kicker clears the text and both images but leaves the visibility of the two
        // layouts as the last kicker set it.
        if (kicker == null) {
            mTitleTextView.setText("");
            mImageView.setImageDrawable(null);
            mOnlyImageView.setImageDrawable(null);
        } else {
            // Non-empty text shows the combined image-and-text layout and hides the image-only
            // view. Null or empty text does the reverse, so a recycled cell with a non-null kicker
            // always ends in exactly one mode.
            if (kicker.getText() != null && kicker.getText().length() > 0) {
                mImageAndTextContainer.setVisibility(VISIBLE);
                mOnlyImageView.setVisibility(GONE);
                mTitleTextView.setText(kicker.getText());
                mImageView.setImageUrl(kicker.getImageUrl());
            } else {
                mImageAndTextContainer.setVisibility(GONE);
                mOnlyImageView.setVisibility(VISIBLE);
                mOnlyImageView.setImageUrl(kicker.getImageUrl());
            }
        }
    }
}

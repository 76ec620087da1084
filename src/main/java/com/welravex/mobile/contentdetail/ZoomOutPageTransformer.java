package com.welravex.mobile.contentdetail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * position is 0 when centred, -1 fully left, 1 fully right. Pages leaving on either side shrink
 * and fade towards the centre.
 */
class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {

            view.setAlpha(0);

        } else if (position <= 1) {


            // At 0 the scale is 1; at -1 or 1 it is MIN_SCALE.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // Pulls the shrunken page back towards the centre so the gap between pages stays
            // small.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Alpha goes from MIN_ALPHA at MIN_SCALE to 1 at full size.
            view.setAlpha(MIN_ALPHA
                    + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {


            view.setAlpha(0);
        }
    }

}

/*
 * Gives swipes a depth effect. Pages at or left of centre slide and stay at full size, while the
 * page to the right stays in place, fading and shrinking toward 75%.
 */
package com.welravex.mobile.contentdetail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // position is the page's offset from centre in page widths; beyond -1 or 1 the page is
        // off-screen and hidden.
        if (position < -1) {

            view.setAlpha(0);

        } else if (position <= 0) {


            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {


            view.setAlpha(1 - position);


            // This cancels the pager's normal slide, so the right page stays put behind the
            // current one.
            view.setTranslationX(pageWidth * -position);

            // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875 and the alpha is 0.5; at
            // position 1 the scale is 0.75.
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {


            view.setAlpha(0);
        }
    }

}

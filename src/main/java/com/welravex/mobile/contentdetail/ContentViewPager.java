/*
 * ViewPager whose swiping can be switched off. While paging is disabled, both touch handlers
 * return false without calling ViewPager, so no drag or page change can start from touch.
 */
package com.welravex.mobile.contentdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ContentViewPager extends ViewPager {

    /**
     * Paging starts enabled. The boxed flag is unboxed in each touch check, and when it is false
     * the super call is skipped.
     */
    private Boolean isEnabled = true;

    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (isEnabled && super.onInterceptTouchEvent(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (isEnabled && super.onTouchEvent(ev));
    }

    public void setPagingEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }
}

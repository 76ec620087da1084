package com.welravex.mobile.photogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Gallery pager. Multi-touch gestures on the pages can make ViewPager throw
 * IllegalArgumentException (pointer index out of range); such events are dropped instead of
 * crashing.
 */
public class TVNViewPager extends ViewPager
{
	public TVNViewPager(Context context)
	{
		super(context);
	}

	public TVNViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		try
		{
			return super.onInterceptTouchEvent(ev);
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		try
		{
			return super.onTouchEvent(ev);
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
	}
}

/*
 * Feeds the read-later list to a ListView: the activity replaces the whole list through
 * setReadLaterNews, and each row is a TVNReadLaterCellView, reused when Android passes one back,
 * filled from the item at its position and animated.
 */
package com.welravex.mobile.readlater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentlist.TVNContentListAnimationHelper;

import java.util.List;

public class TVNReadLaterAdapter extends BaseAdapter
{
	private List<TVNContent> mReadLaterNewsList;
	private TVNContentListAnimationHelper mAnimator;
	
	public TVNReadLaterAdapter()
	{
		this.mAnimator = TVNContentListAnimationHelper.newInstance();
	}
	
	/**
	 * Keeps the given list itself, not a copy, and notifies the ListView so rows are redrawn;
	 * passing null makes the list show no rows.
	 */
	public void setReadLaterNews(List<TVNContent> mReadLaterNews)
	{
		this.mReadLaterNewsList = mReadLaterNews;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return (this.mReadLaterNewsList != null ? this.mReadLaterNewsList.size() : 0);
	}

	@Override
	public TVNContent getItem(int position)
	{
		return (this.mReadLaterNewsList != null ? this.mReadLaterNewsList.get(position) : null);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TVNReadLaterCellView cell;
		
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// The cast requires cell_readlater's root element to be a TVNReadLaterCellView.
			cell = (TVNReadLaterCellView) inflater.inflate(R.layout.cell_readlater, parent, false);
		}
		else
			cell = (TVNReadLaterCellView) convertView;
		
		cell.setContent(getItem(position));
		cell.show();
		
		if (this.mAnimator != null)
			this.mAnimator.runAnimation(cell, position, TVNContentListAnimationHelper.kDefaultItemAnimationDuration);

		return cell;
	}
}

/*
 * Pager adapter that creates one TVNPhotoGalleryCellView per gallery image and forwards taps on
 * any cell to a single listener set by the activity. Pages are created on demand in
 * instantiateItem and removed in destroyItem, and the cell view itself serves as the page key.
 */
package com.welravex.mobile.photogallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;

public class TVNPhotoGalleryAdapter extends PagerAdapter 
{
	/**
	 * Must be set before any image is tapped, otherwise the forwarding callback throws
	 * IllegalStateException.
	 */
	private OnItemSeletected mPhotoGalleryAdapterInterface;

	public void setOnItemSeletected(OnItemSeletected listener)
	{
		mPhotoGalleryAdapterInterface = listener;
	}

	public interface OnItemSeletected
	{
		void onItemSeletected(View sender, int index);
	}

	private Context context;
	private TVNContent content;

	public TVNPhotoGalleryAdapter(Context context, TVNContent content)
	{
		this.context = context;
		this.content = content;
	}

	@Override
	public int getCount() 
	{
		// Null content or a null list gives zero pages.
		if(content == null || content.getGalleryImages() == null)
		{
			return 0;
		}
		
		return content.getGalleryImages().size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Inflated with a null parent, so the layout's root must be a TVNPhotoGalleryCellView for
		// the cast to succeed. The cell is then attached to the container by hand below.
		TVNPhotoGalleryCellView photoCellView = (TVNPhotoGalleryCellView) LayoutInflater.from(context).inflate(R.layout.cell_photogallery_item, null);
		if(content != null && content.getGalleryImages() != null)
		{
			photoCellView.showContent(content.getGalleryImages().get(position), position);
		}
		
		photoCellView.setOnItemSeletected(new TVNPhotoGalleryCellView.OnItemSeletected()
		{
			@Override
			public void onItemSeletected(View sender, int index)
			{
				if(mPhotoGalleryAdapterInterface == null)
				{
					throw new IllegalStateException("You must implement the method setOnItemSeletected() in a parent or ancestor Context from the cell");
				}

				mPhotoGalleryAdapterInterface.onItemSeletected(sender, index);
			}
		});
	
		// The view is added here and returned as the page key, which is why isViewFromObject
		// compares by identity.
		container.addView(photoCellView);
		return photoCellView;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) 
	{
		container.removeView((View) object);
	}
}

/*
 * Single gallery page: a zoomable PhotoView that loads an image URL with Picasso and reports taps,
 * with its page index, to one listener. The image view is found in onFinishInflate, so showContent
 * may be called only after the cell has been inflated from its layout.
 */
package com.welravex.mobile.photogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.welravex.R;

import java.util.Map;

public class TVNPhotoGalleryCellView extends RelativeLayout 
{
	private PhotoView mImageView;
	/**
	 * Page index passed to showContent and reported back on tap; it stays 0 until showContent is
	 * called.
	 */
	private int position = 0;
	private OnItemSeletected mPhotoGalleryCellViewInterface;

	public void setOnItemSeletected(OnItemSeletected listener)
	{
		mPhotoGalleryCellViewInterface = listener;
	}

	public interface OnItemSeletected
	{
		void onItemSeletected(View sender, int index);
	}
	
	public TVNPhotoGalleryCellView(Context context)
	{
		super(context);
	}

	public TVNPhotoGalleryCellView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public TVNPhotoGalleryCellView(Context context, AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
	}
	
	private void bindingViews()
	{
		mImageView = findViewById(R.id.cell_photo_image);
	}
	
	private void drawImage(Map<String, String> image)
	{
		// A null image clears the picture and skips installing the click listener, so such a page
		// reports no taps.
		if(image == null)
		{
			mImageView.setImageDrawable(null);
			return;
		}
		
		mImageView.setOnClickListener(v ->
		{
			if(mPhotoGalleryCellViewInterface == null)
			{
				throw new IllegalStateException("You must implement the method setOnItemSeletected() in a parent or ancestor Context from the cell");
			}

			mPhotoGalleryCellViewInterface.onItemSeletected(this, getIndex());
		});

		String imageUrl = image.get("url");
		// Picasso loads the image asynchronously and places it into the view when it is ready.
		Picasso.get().load(imageUrl).into(mImageView);
	}
	
	public void showContent(Map<String, String> image, int index)
	{
		this.position = index;
		drawImage(image);
	}
	
	public int getIndex()
	{
		return position;
	}
	
	@Override
	protected void onFinishInflate() 
	{
		super.onFinishInflate();
		// Child views exist only after inflation finishes, so the image view is bound here rather
		// than in a constructor.
		bindingViews();
	}
}

/*
 * Draws one read-later row: the adapter sets a content item and then calls show, which fills the
 * title, section name, image URL and a media badge. Child views are looked up once in
 * onFinishInflate, so the cell must come from an inflated layout before show is called.
 */
package com.welravex.mobile.readlater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welravex.R;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

public class TVNReadLaterCellView extends RelativeLayout 
{
	/**
	 * Held so click handlers in the activity can read back the item a row is showing.
	 */
	private TVNContent content;
	private TVNTextView mTitleTextView;
	private TVNTextView mTopicTextView;
	private TVNImageView mImageView;
	private ImageView mMediaInfoView;
	
	public TVNReadLaterCellView(Context context) 
	{
		super(context);
	}

	public TVNReadLaterCellView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public TVNReadLaterCellView(Context context, AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
	}
	
	public TVNContent getContent() 
	{
		return content;
	}

	public void setContent(TVNContent content) 
	{
		this.content = content;
	}
	
	private void bindingViews()
	{
		this.mMediaInfoView		= (ImageView)	findViewById(R.id.cell_media_info);
		this.mTitleTextView 	= (TVNTextView) findViewById(R.id.cell_title);
		this.mTopicTextView 	= (TVNTextView) findViewById(R.id.cell_section);
		this.mImageView 		= (TVNImageView) findViewById(R.id.cell_image);
	}
	
	public void show()
	{
		// A null item blanks the text and image so a reused row doesn't keep the previous item's
		// data.
		if (this.content == null)
		{
			this.mTitleTextView.setText("");
			this.mTopicTextView.setText("");
			this.mImageView.setImageDrawable(null);
			return;
		}
		
		this.drawMediaInfo(this.content, this.mMediaInfoView);
		this.mTitleTextView.setText(this.content.getTitle());
		this.mTopicTextView.setText(this.content.getSectionName());
		this.mImageView.setImageUrl(this.content.getImageListUrl());
	}
	
	@Override
	protected void onFinishInflate() 
	{
		super.onFinishInflate();
		bindingViews();
	}
	
	private void drawMediaInfo(TVNContent content, ImageView mediaInfo)
	{
		if (content == null)
			return;
		
		String contentId = content.getContentId();
		String contentType = BKMContent.getContentType(contentId);
		// The badge is hidden before any check, so every early return below leaves it hidden too.
		if (mediaInfo != null)
			mediaInfo.setVisibility(View.GONE);
		
		if (contentId == null || contentType == null)
			return;
		
		// Only ids that BKMContent accepts as content ids get a badge.
		if (!BKMContent.isContentId(contentId))
			return;
		
		boolean hasPlayIcon = false;
		boolean hasGalleryIcon = false;
		boolean isVideo = false;
		boolean isGallery = false;
		
		if (content.getIco() != null)
		{
			hasPlayIcon = content.getIco().equals("PLAY");
			hasGalleryIcon = content.getIco().equals("GALLERY");
		}
		else
		{
			hasGalleryIcon = false;
			hasPlayIcon = false;
		}
		
		// A type of "VID" or an ico of "PLAY" marks a video; for example, ico null and type "VID"
		// give isVideo true and isGallery false, so the video badge is shown.
		isVideo = hasPlayIcon || contentType.equals("VID");
		isGallery = hasGalleryIcon || contentType.equals("PGL");
		
		// Gallery takes precedence over video. When neither applies, the badge stays hidden, as
		// set above, so a recycled row loses its old badge.
		if (isGallery && mediaInfo != null)
		{
			mediaInfo.setVisibility(View.VISIBLE);
			mediaInfo.setImageResource(R.drawable.cell_mediainfo_image);
		}
		else if (isVideo && mediaInfo != null)
		{
			mediaInfo.setVisibility(View.VISIBLE);
			mediaInfo.setImageResource(R.drawable.cell_mediainfo_video);
		}
	}
}

/*
 * Full-screen photo gallery screen. It requests gallery content built from its layout parameters
 * and shows loading until the response arrives. It then fills a swipeable pager with one
 * TVNPhotoGalleryCellView per image. The header holds a counter and a close button, and the footer
 * holds the current image's title and publisher; both refresh on each page change and toggle
 * together when an image is tapped. A failed request shows the error message and removes the
 * progress bar. Views are looked up once in initViews, which must run after setContentView and
 * before the request is launched.
 */
package com.welravex.mobile.photogallery;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.comunications.TVNContentRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.views.TVNTextView;

import java.util.List;
import java.util.Map;

public class TVNPhotoGalleryActivity extends TVNActivity
{
	/**
	 * Header and footer are always shown and hidden together, and the header's visibility is the
	 * one read to decide a toggle.
	 */
	private View mHeaderView;
	private Button mGoBackButton;
	private TVNTextView mCounterTextView;
	private View mFooterView;
	private TVNViewPager mViewPager;
	private TVNTextView mTitleTextView;
	private TVNTextView mSourceTextView;
	
	/**
	 * mProgressBarView becomes null once it has been removed after a request error, so any later
	 * use must check it.
	 */
	private TVNTextView mErrorMessageView;
	private ProgressBar mProgressBarView;

	private void initViews()
	{
		mHeaderView = findViewById(R.id.photogallery_header);
		mGoBackButton = findViewById(R.id.photogallery_header_close_button);
		mCounterTextView = findViewById(R.id.photogallery_header_counter);
		
		mFooterView = findViewById(R.id.photogallery_footer);
		mTitleTextView = findViewById(R.id.photogallery_footer_title);
		mSourceTextView = findViewById(R.id.photogallery_footer_source);
		
		mViewPager = findViewById(R.id.photogallery_view_pager);
		
		mErrorMessageView = findViewById(R.id.tv_error_message_photogallery);
		mProgressBarView = findViewById(R.id.progress_bar);
	}

	/**
	 * Called only with content whose gallery list is non-null. It ends the loading state, attaches
	 * a new adapter, fills the counter and captions for the first image, and wires the page-change
	 * and tap listeners.
	 */
	private void drawContent(final TVNContent content)
	{
		showLoading(false, true);

		TVNPhotoGalleryAdapter adapterPage = new TVNPhotoGalleryAdapter(getApplicationContext(), content);
		mViewPager.setAdapter(adapterPage);

		if(content != null && content.getGalleryImages() != null)
		{
			// The pager does not call onPageSelected for the initial page, so the captions for
			// page 0 are loaded here by hand.
			loadMetaInfo(content.getGalleryImages(), 0);
		}

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				if(content != null)
				{
					// position is the newly selected page index, used for both the counter and the
					// captions.
					loadMetaInfo(content.getGalleryImages(), position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state){}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
		});

		adapterPage.setOnItemSeletected(new TVNPhotoGalleryAdapter.OnItemSeletected()
		{
			@Override
			public void onItemSeletected(View sender, int index)
			{
				// A tap on any image toggles header and footer together.
				toggleMetaInfo();
			}
		});
	}

	private void toggleMetaInfo()
	{
		if(isVisibleMetaInfo())
		{
			hideMetaInfo(true);
		}
		else
		{
			showMetaInfo(true);
		}
	}
	
	private boolean isVisibleMetaInfo()
	{
		return mHeaderView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * With animated true, both views fade using the same Animation object. They are made visible
	 * when it starts and set to GONE only when it ends, so isVisibleMetaInfo still reports visible
	 * during the fade. With false, the change is immediate.
	 */
	private void hideMetaInfo(boolean animated)
	{
		if(animated)
		{
			Animation hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_hide_animation);
			hideAnimation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					showMetaInfo(false);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					hideMetaInfo(false);
				}
			});

			mHeaderView.startAnimation(hideAnimation);
			mFooterView.startAnimation(hideAnimation);
		}
		else
		{
			mHeaderView.setVisibility(View.GONE);
			mFooterView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Mirror of hideMetaInfo. The animated path sets both views GONE at the start and VISIBLE at
	 * the end, so the visibility that toggleMetaInfo reads changes only after the fade-in
	 * finishes.
	 */
	private void showMetaInfo(boolean animated)
	{
		if(animated)
		{
			Animation showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_display_animation);
			showAnimation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					hideMetaInfo(false);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					showMetaInfo(false);
				}
			});

			mHeaderView.startAnimation(showAnimation);
			mFooterView.startAnimation(showAnimation);
		}
		else
		{
			mHeaderView.setVisibility(View.VISIBLE);
			mFooterView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * index is zero-based, and the counter format receives index plus one and the list size, so
	 * the third of five images passes 3 and 5. Each image map is read by its "title" and
	 * "publisher" keys.
	 */
	private void loadMetaInfo(List<Map<String, String>> galleryImages, int index)
	{
		String counter = String.format(getResources().getString(R.string.tvn_photogallery_counter_text), index+1, galleryImages.size());
		mCounterTextView.setText(counter);
		String title = galleryImages.get(index).get("title");
		mTitleTextView.setText(title);
		if (galleryImages.get(index).get("publisher") != null) {
			// The publisher is shown with a " / " prefix. A missing publisher clears the field, so
			// the previous page's value does not linger.
			mSourceTextView.setText(" / "+galleryImages.get(index).get("publisher"));
		} else {
			mSourceTextView.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features and flags are set before super.onCreate and setContentView, since
		// requestWindowFeature fails once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tvnphotogallery_screen);
		
		// Must follow setContentView, or findViewById finds none of these views.
		initViews();

		// showLoading comes from TVNActivity, and drawContent later calls it with false.
		showLoading(true, true);

		// Query parameters for the content request are derived from this screen's layout
		// parameters.
		Map<String, String> stringQueryParams = TVNUrlHelper.getParamRepresentationForString(getLayoutParams());

		TVNContentRequest tvnContentRequest = new TVNContentRequest();
		tvnContentRequest.setContext(getApplicationContext());
		tvnContentRequest.setQueryParams(stringQueryParams);
		tvnContentRequest.setResponseListener(new TVNServiceRequest.Listener<TVNContent>()
		{
			@Override
			public void onResponse(TVNContent content)
			{
				// A null content or a missing gallery list is ignored, and drawContent is not
				// called.
				if (content != null && content.getGalleryImages() != null)
				{
					drawContent(content);
				}
			}
		});

		tvnContentRequest.setOnErrorListener(new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				// Guarding on mProgressBarView makes a second error a no-op, since the first error
				// removes the bar and clears the field.
				if(mErrorMessageView != null && mProgressBarView != null)
				{
					mErrorMessageView.setVisibility(View.VISIBLE);
					
					((RelativeLayout) mProgressBarView.getParent()).removeView(mProgressBarView);
					
					mProgressBarView = null;
					
				}
			}
		});

		// Both listeners are attached before launching, so they are in place for any response.
		tvnContentRequest.launchConnection();
		
		mGoBackButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closing goes through the normal back behaviour.
				onBackPressed();
			}
		});

	}
}

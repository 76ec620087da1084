/*
 * Cell that hosts one ad in the content list. showAd hands the ad and the container found at
 * inflation to an ad helper, and the helper's load callbacks expand the cell or collapse it out of
 * view.
 */
package com.welravex.mobile.contentlist.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welravex.R;
import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.configuration.TVNActivityAdSupport;

public class AdCellView extends RelativeLayout {
    private RelativeLayout mAdContainer;

    public AdCellView(Context context) {
        super(context);
    }

    public AdCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void bindingViews() {
        mAdContainer = (RelativeLayout) findViewById(R.id.cell_contentlist_ad_container);
    }

    /**
     * Needs onFinishInflate to have run so the container is bound. Each call builds a fresh helper
     * for the given ad.
     */
    public void showAd(TVNAd tvnAd) {
        TVNActivityAdSupport adSupport = new TVNActivityAdSupport();
        adSupport.onCreate();
        adSupport.setContext(getContext());
        adSupport.setListBannerContainer(mAdContainer);
        adSupport.setAd(tvnAd);
        adSupport.showAds();
        adSupport.setOnAdLoadedListener(new TVNActivityAdSupport.OnAdLoaded() {
            @Override
            public void onAdLoaded() {
                AdCellView.this.setVisibility(View.VISIBLE);
                // On load the cell is shown and sized to wrap its content, undoing any earlier
                // collapse of a recycled cell.
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(lp);
                requestLayout();
            }

            @Override
            public void onAdFailed() {
                AdCellView.this.setVisibility(View.GONE);
                // On failure the cell is hidden and shrunk to width 0 and height 1.
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = 0;
                lp.height = 1;
                setLayoutParams(lp);
                requestLayout();
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindingViews();

    }

}

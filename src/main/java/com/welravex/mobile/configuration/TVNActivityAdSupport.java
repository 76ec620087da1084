package com.welravex.mobile.configuration;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welravex.mobile.beans.TVNAd;

import java.util.ArrayList;
import java.util.List;

import adnetwork.AdListener;
import adnetwork.BannerView;
import adnetwork.Interstitial;

/**
 * Shows the ads that app.json assigns to a screen: banners in the bottom or list container the
 * screen gives, interstitials over the activity. The listener hears whether the ads loaded.
 */
public class TVNActivityAdSupport {

    public interface OnAdLoaded {
        void onAdLoaded();

        void onAdFailed();
    }

    private Activity mActivity;
    private Context mContext;
    private ViewGroup mBottomBannerContainer;
    private ViewGroup mListBannerContainer;
    private List<TVNAd> mAds = new ArrayList<>();
    private OnAdLoaded mOnAdLoadedListener;
    private final List<BannerView> mBanners = new ArrayList<>();
    private final List<Interstitial> mInterstitials = new ArrayList<>();

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setBottomBannerContainer(ViewGroup container) {
        mBottomBannerContainer = container;
    }

    public void setListBannerContainer(ViewGroup container) {
        mListBannerContainer = container;
    }

    public void setAds(List<TVNAd> ads) {
        mAds = ads != null ? ads : new ArrayList<TVNAd>();
    }

    public void setAd(TVNAd ad) {
        mAds = new ArrayList<>();
        mAds.add(ad);
    }

    public void setOnAdLoadedListener(OnAdLoaded listener) {
        mOnAdLoadedListener = listener;
    }

    /**
     * Banners go where the screen has a container for their type; a banner with no container, or
     * an interstitial without an activity, is not shown.
     */
    public void showAds() {
        for (TVNAd ad : mAds) {
            switch (ad.getType()) {
                case TVNAdBottomBannerType:
                    showBanner(mBottomBannerContainer, ad.getAdUnitId());
                    break;
                case TVNAdListBannerType:
                    showBanner(mListBannerContainer, ad.getAdUnitId());
                    break;
                case TVNAdInterstitialType:
                    if (mActivity != null) {
                        Interstitial interstitial = new Interstitial(ad.getAdUnitId());
                        mInterstitials.add(interstitial);
                        interstitial.show(mActivity, mAdListener);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showBanner(ViewGroup container, String adUnitId) {
        if (container == null || mContext == null) {
            return;
        }
        BannerView banner = new BannerView(mContext, adUnitId);
        mBanners.add(banner);
        // A container shows one banner: the one a list cell showed before its rebinding goes.
        container.removeAllViews();
        container.addView(banner);
        banner.load(new AdListener() {
            @Override
            public void onLoaded() {
                mAdListener.onLoaded();
            }

            @Override
            public void onFailed() {
                // A banner that fails takes no room.
                banner.setVisibility(View.GONE);
                mAdListener.onFailed();
            }
        });
    }

    private final AdListener mAdListener = new AdListener() {
        @Override
        public void onLoaded() {
            if (mOnAdLoadedListener != null) {
                mOnAdLoadedListener.onAdLoaded();
            }
        }

        @Override
        public void onFailed() {
            if (mOnAdLoadedListener != null) {
                mOnAdLoadedListener.onAdFailed();
            }
        }
    };

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Takes down every ad shown; safe to call at any time and more than once.
     */
    public void onDestroy() {
        for (BannerView banner : mBanners) {
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
        }
        mBanners.clear();
        for (Interstitial interstitial : mInterstitials) {
            interstitial.dismiss();
        }
        mInterstitials.clear();
    }
}

package com.welravex.mobile.beans;

import com.welravex.mobile.configuration.TVNConstants;

import java.util.List;

public class TVNAd {

    /**
     * getValue exposes the int code bound to each type, and Unknown is 0.
     */
    public enum TVNAdType {
        TVNAdListBannerType(4),
        TVNAdTopBannerType(3),
        TVNAdBottomBannerType(2),
        TVNAdInterstitialType(1),
        TVNAdUnknownType(0);

        private final int mValue;
        private TVNAdType(int aValue) {
            mValue = aValue;
        }
        public int getValue() { return mValue; }
    }

    private TVNAdType mType;
    private String mAdUnitId;
    private List<String> mAdUnitIdPos;
    private Integer mLifetime;
    /**
     * -1 is the unset value for offset and repeat.
     */
    private int mOffset = -1;
    private int mRepeat = -1;

    public TVNAd(TVNAdType aType, String aAdUnitId) {
        // Generate a new instance of TVNAd object
        setType(aType);
        setAdUnitId(aAdUnitId);
        // Lifetime is fixed from the type passed here. A later setType does not recompute it.
        if (aType == TVNAdType.TVNAdInterstitialType) {
            mLifetime = 0;   // Sin lifetime
        } else {
            mLifetime = TVNConstants.TVN_ADS_DEFAULT_LIFETIME.intValue();
        }
    }


    /**
     * Get the type of the ad instance
     */
    public TVNAdType getType() {return mType; }
    public void setType(TVNAdType aType) { mType = aType; }

    /**
     * Get the AdRequest unit ID related
     */
    public String getAdUnitId() {return mAdUnitId; }
    public void setAdUnitId(String aAdUnitId) { mAdUnitId = aAdUnitId; }

    /**
     * Get the lifetime of the ad instance. Interstitial ads start with a lifetime of 0.
     */
    public Integer getLifetime() {return mLifetime; }
    public void setLifetime(Integer aLifetime) { mLifetime = aLifetime; }

    /**
     * Get the display offset for this particular ad. Default value is -1
     */
    public int getOffset() {return mOffset; }
    public void setOffset(int aOffset) { mOffset = aOffset; }

    /**
     * Get the repeat value for this particular ad. Default value is -1
     */
    public int getRepeat() {return mRepeat; }
    public void setRepeat(int aRepeat) { mRepeat = aRepeat; }


    public void setAdUnitIds(List<String> aAdUnitIds) {
        // Preparar lista de AdUnitIdPos
        mAdUnitIdPos = aAdUnitIds;
    }

    public String getAdUnitIdWithPos(int aPos) {
        String returnValue = null;
        if(mAdUnitIdPos != null) {
            // Returns null when no list was set or aPos is at or past the end.
            if(mAdUnitIdPos.size() > aPos) {
                returnValue = mAdUnitIdPos.get(aPos);
            } else {
                returnValue = null;
            }
        }
        return returnValue;
    }
}

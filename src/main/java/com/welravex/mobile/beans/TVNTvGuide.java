/*
 * Wraps a named list of guide items so it can be passed in an Android Parcel. writeToParcel writes
 * the name first and then the items as a typed list. The private Parcel constructor reads them
 * back in that same order, using the item class's CREATOR. The write and read sides must change
 * together, or the fields will be read out of order.
 */
package com.welravex.mobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TVNTvGuide implements Parcelable {

    private String mGuideName;
    private List<TVNTvGuideItem> mGuideItems;

    public TVNTvGuide() {}

    public String getGuideName() {
        return mGuideName;
    }

    public void setGuideName(String mGuideName) {
        this.mGuideName = mGuideName;
    }

    public List<TVNTvGuideItem> getGuideItems() {
        return mGuideItems;
    }

    public void setGuideItems(List<TVNTvGuideItem> mGuideItems) {
        this.mGuideItems = mGuideItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(mGuideName);
        dest.writeTypedList(mGuideItems);
    }

    /**
     * The Android framework uses this CREATOR to rebuild guides from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<TVNTvGuide> CREATOR = new Parcelable.Creator<TVNTvGuide>() {
        public TVNTvGuide createFromParcel(Parcel in) {
            return new TVNTvGuide(in);
        }

        public TVNTvGuide[] newArray(int size) {
            return new TVNTvGuide[size];
        }
    };

    private TVNTvGuide(Parcel parcel) {
        mGuideName = parcel.readString();
        // readTypedList fills the list it is given, so an empty list is created before the read.
        mGuideItems = new ArrayList<TVNTvGuideItem>();
        parcel.readTypedList(mGuideItems, TVNTvGuideItem.CREATOR);
    }
}

/*
 * Holds one guide entry: hour and time-of-day text, title, type, bubble colour, a Calendar and an
 * integer timestamp. Only the four strings and the colour go into a Parcel. The Calendar and
 * timestamp do not, so an item rebuilt from a Parcel has both set to null, and
 * isTvProgramOutOfTime then returns false. writeToParcel and the private Parcel constructor must
 * keep the same field order.
 */
package com.welravex.mobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class TVNTvGuideItem implements Parcelable {

    public static final String EN_DIRECTO = "EN DIRECTO";

    private String mHour;
    private String mTimeOfDay;
    private String mTitle;
    private String mTvType;
    private int mBubbleColor;
    private Calendar mCalendar;
    private Integer mTimestamp;

    public TVNTvGuideItem() {}

    public Calendar getCalendar() {
        return mCalendar;
    }

    public Integer getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(Integer timestamp) {
        mTimestamp = timestamp;
    }

    public void setCalendar(Calendar mCalendar) {
        this.mCalendar = mCalendar;
    }

    /**
     * Returns true once the current time has passed the item's Calendar moment minus the given
     * minutes. Example: Calendar at 21:00 with minutes 15 gives a threshold of 20:45, so the
     * result is true at 20:50 and false at 20:40. A negative value moves the threshold later. With
     * no Calendar set, the result is false.
     */
    public boolean isTvProgramOutOfTime(final int minutes) {
        if (mCalendar != null) {
            // The Calendar is cloned, so shifting the threshold does not move the stored Calendar.
            Calendar forwardDate = (Calendar) mCalendar.clone();
            forwardDate.add(Calendar.MINUTE, -minutes);
            long currentTime = System.currentTimeMillis();
            long thresholdMillis = forwardDate.getTimeInMillis();
            return thresholdMillis < currentTime;
        }
        return false;
    }

    public String getHour() {
        return mHour;
    }

    public void setHour(String mHour) {
        this.mHour = mHour;
    }

    public String getTimeOfDay() {
        return mTimeOfDay;
    }

    public void setTimeOfDay(String mTimeOfDay) {
        this.mTimeOfDay = mTimeOfDay;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTvType() {
        return mTvType;
    }

    public void setTvType(String mTvType) {
        this.mTvType = mTvType;
    }

    public int getBubbleColor() {
        return mBubbleColor;
    }

    public void setBubbleColor(int mBubbleColor) {
        this.mBubbleColor = mBubbleColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(mHour);
        dest.writeString(mTimeOfDay);
        dest.writeString(mTitle);
        dest.writeString(mTvType);
        dest.writeInt(mBubbleColor);
    }

    public static final Parcelable.Creator<TVNTvGuideItem> CREATOR = new Parcelable.Creator<TVNTvGuideItem>() {
        public TVNTvGuideItem createFromParcel(Parcel in) {
            return new TVNTvGuideItem(in);
        }

        public TVNTvGuideItem[] newArray(int size) {
            return new TVNTvGuideItem[size];
        }
    };

    /**
     * Reads the five values in exactly the order writeToParcel writes them. The Calendar and
     * timestamp are left null.
     */
    private TVNTvGuideItem(Parcel parcel) {
        mHour = parcel.readString();
        mTimeOfDay = parcel.readString();
        mTitle = parcel.readString();
        mTvType = parcel.readString();
        mBubbleColor = parcel.readInt();
    }
}

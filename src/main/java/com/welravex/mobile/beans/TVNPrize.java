package com.welravex.mobile.beans;

/**
 * One prize of a lottery draw. Only the first prize carries code, series and fraction; the others
 * leave them null.
 */
public class TVNPrize {
    private String mTitle;
    private String mNumber;
    private String mCode;
    private String mSeries;
    private String mFraction;

    public TVNPrize() {}

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getSeries() {
        return mSeries;
    }

    public void setSeries(String series) {
        mSeries = series;
    }

    public String getFraction() {
        return mFraction;
    }

    public void setFraction(String fraction) {
        mFraction = fraction;
    }
}

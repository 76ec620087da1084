package com.welravex.mobile.beans;

import java.util.List;

/**
 * One lottery draw: its name, the formatted closure date and its prizes (first, second and third,
 * in that order).
 */
public class TVNLottery {
    private String mTitle;
    private String mDate;
    private List<TVNPrize> mPrizes;

    public TVNLottery() {}

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public List<TVNPrize> getPrizes() {
        return mPrizes;
    }

    public void setPrizes(List<TVNPrize> prizes) {
        mPrizes = prizes;
    }
}

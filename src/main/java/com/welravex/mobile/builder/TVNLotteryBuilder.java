/*
 * Converts a lottery results JSON string into a list of TVNLottery objects, each holding three
 * prizes in fixed order. Every lottery field that is read is required, so one missing field throws
 * and build returns null for the whole list. Prize numbers and letter codes are spaced out
 * character by character before being stored.
 */
package com.welravex.mobile.builder;

import com.welravex.mobile.beans.TVNLottery;
import com.welravex.mobile.beans.TVNPrize;
import com.welravex.mobile.helpers.TVNDateHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNLotteryBuilder extends BKMBaseBuilder {

    private String mJson = null;

    /**
     * The regex matches each character that has another character after it and appends a space to
     * it, so "12345" becomes "1 2 3 4 5". A single character or an empty string is returned
     * unchanged. Any character counts, spaces included, except line terminators, which "." does
     * not match.
     */
    public static String setSpacingBetweenLetter(String letters) {
        return letters.replaceAll(".(?=.)", "$0 ");
    }

    private List<TVNLottery> internalBuild() throws JSONException {
        if (mJson == null) {
            return null;
        }

        JSONObject json = new JSONObject(mJson);

        // For each lottery
        ArrayList<TVNLottery> lotteryList = new ArrayList<>();
        // "data" and "results" are both required, and an empty results array yields an empty list.
        JSONArray lotteries = json.getJSONObject("data").getJSONArray("results");
        for (int i = 0; i < lotteries.length(); i++) {
            JSONObject lotteryObject = lotteries.getJSONObject(i);

            TVNLottery lottery = new TVNLottery();

            String title = lotteryObject.getString("name");
            lottery.setTitle(title);

            String date = lotteryObject.getString("closureDate");
            if (date != null) {
                // Reformats the closure date from year-month-day into day, full month name and
                // year.
                date = TVNDateHelper.getFormattedDate(date, "yyyy-MM-dd", "d MMMM yyyy");
                lottery.setDate(date);
            }

            // For each lottery prize
            ArrayList<TVNPrize> prizeList = new ArrayList<>();

            // 1st prize
            TVNPrize prize = new TVNPrize();
            // Only the first prize carries a letter code, a fraction and a series, and the second
            // and third prizes carry just a number.
            prize.setTitle("1er Premio");
            String prizeNumber = lotteryObject.getString("prizeFirstNumberFormated");
            prizeNumber = setSpacingBetweenLetter(prizeNumber);
            prize.setNumber(prizeNumber);
            String prizeCode = lotteryObject.getString("letters");
            prizeCode = setSpacingBetweenLetter(prizeCode);
            prize.setCode(prizeCode);
            String prizeFraction = lotteryObject.getString("folio");
            // The folio and series values are stored as given, without spacing.
            prize.setFraction(prizeFraction);
            String prizeSeries = lotteryObject.getString("serie");
            prize.setSeries(prizeSeries);
            prizeList.add(prize);

            // 2nd prize
            TVNPrize prize2 = new TVNPrize();
            prize2.setTitle("2do Premio");
            String prizeFormated = lotteryObject.getString("prizeSecondNumberFormated");
            prizeFormated = setSpacingBetweenLetter(prizeFormated);
            prize2.setNumber(prizeFormated);
            prizeList.add(prize2);

            // 3rd prize
            TVNPrize prize3 = new TVNPrize();
            prize3.setTitle("3er Premio");
            String prizeTFormated = lotteryObject.getString("prizeThirdNumberFormated");
            prizeTFormated = setSpacingBetweenLetter(prizeTFormated);
            prize3.setNumber(prizeTFormated);
            prizeList.add(prize3);

            // The prize list always has exactly three entries, ordered first to third.
            lottery.setPrizes(prizeList);
            lotteryList.add(lottery);
        }

        return lotteryList;
    }

    @Override
    public void appendDataWithType(Object json, String type) {
        mJson = (String) json;
    }

    @Override
    public List<TVNLottery> build() {
        List<TVNLottery> lotteryList = null;
        try {
            lotteryList = internalBuild();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lotteryList;
    }
}

/*
 * Holds the views of one lottery cell and fills them from a TVNLottery: a title, a date and three
 * prize blocks. The first prize shows number, code, series and fraction; the other two show only
 * title and number. The constructor looks the views up once and every bind reuses them.
 * showContent writes every field on each call, falling back to empty strings or clearPrizes, so a
 * recycled cell never keeps text from the lottery it showed before.
 */
package com.welravex.mobile.lottery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.beans.TVNLottery;
import com.welravex.mobile.beans.TVNPrize;
import com.welravex.mobile.views.TVNTextView;

import java.util.List;

public class TVNLotteryCellView extends RecyclerView.ViewHolder {

    /**
     * Each view must exist in the cell layout, since showContent calls setText on them with no
     * null checks.
     */
    private TVNTextView mTitleTextView, mDateTextView, mFirstPrizeTitle, mFirstPrizeNumber, mFirstPrizeCode, mFirstPrizeSeries, mFirstPrizeFraction,
            mSecondPrizeTitle, mSecondPrizeNumber,
            mThirdPrizeTitle, mThirdPrizeNumber;

    public TVNLotteryCellView(View itemView) {
        super(itemView);

        mTitleTextView = itemView.findViewById(R.id.lottery_cell_title);
        mDateTextView = itemView.findViewById(R.id.lottery_cell_date);

        mFirstPrizeTitle = itemView.findViewById(R.id.lottery_cell_first_title);
        mFirstPrizeNumber = itemView.findViewById(R.id.lottery_cell_first_number);
        mFirstPrizeCode = itemView.findViewById(R.id.lottery_cell_first_code);
        mFirstPrizeSeries = itemView.findViewById(R.id.lottery_cell_first_serie);
        mFirstPrizeFraction = itemView.findViewById(R.id.lottery_cell_first_fraction);

        mSecondPrizeTitle = itemView.findViewById(R.id.lottery_cell_second_title);
        mSecondPrizeNumber = itemView.findViewById(R.id.lottery_cell_second_number);

        mThirdPrizeTitle = itemView.findViewById(R.id.lottery_cell_third_title);
        mThirdPrizeNumber = itemView.findViewById(R.id.lottery_cell_third_number);

    }

    public void showContent(TVNLottery tvnLottery) {
        // A null lottery blanks the title, the date and every prize field instead of leaving old
        // text behind.
        if (tvnLottery == null) {
            mTitleTextView.setText("");
            mDateTextView.setText("");
            clearPrizes();
            return;
        }

        mTitleTextView.setText(tvnLottery.getTitle());
        mDateTextView.setText(tvnLottery.getDate());

        List<TVNPrize> prizes = tvnLottery.getPrizes();
        // Prizes are shown only when there are exactly three, taken by index as first, second and
        // third. A list of any other size, such as 2 or 4, clears all prize fields.
        if (prizes != null && prizes.size() == 3) {
            TVNPrize firstPrize = prizes.get(0);

            mFirstPrizeTitle.setText(firstPrize.getTitle());
            mFirstPrizeNumber.setText(firstPrize.getNumber());
            mFirstPrizeCode.setText(firstPrize.getCode());
            mFirstPrizeSeries.setText(firstPrize.getSeries());
            mFirstPrizeFraction.setText(firstPrize.getFraction());

            TVNPrize secondPrize = prizes.get(1);

            mSecondPrizeTitle.setText(secondPrize.getTitle());
            mSecondPrizeNumber.setText(secondPrize.getNumber());

            TVNPrize thirdPrize = prizes.get(2);
            mThirdPrizeTitle.setText(thirdPrize.getTitle());
            mThirdPrizeNumber.setText(thirdPrize.getNumber());

        } else {
            clearPrizes();
        }
    }

    /**
     * Blanks the nine prize views. The title and date are left to the caller.
     */
    private void clearPrizes() {
        mFirstPrizeTitle.setText("");
        mFirstPrizeNumber.setText("");
        mFirstPrizeCode.setText("");
        mFirstPrizeSeries.setText("");
        mFirstPrizeFraction.setText("");

        mSecondPrizeTitle.setText("");
        mSecondPrizeNumber.setText("");

        mThirdPrizeTitle.setText("");
        mThirdPrizeNumber.setText("");
    }
}

/*
 * Returns the index of the first TvnPassPromoHomeListItem; for example, [content, promo, content]
 * gives 1. An empty list, or a list without one, throws the checked exception.
 */
package com.welravex.mobile.homelist;

import com.welravex.mobile.homelist.cells.HomeListItem;
import com.welravex.mobile.homelist.cells.TvnPassPromoHomeListItem;

import java.util.List;

public class GetTvnPassPromoPosition {

    public int execute(List<HomeListItem> listItem) throws InvalidPassPromoItemException {
        for (int position = 0; position < listItem.size(); position++) {
            HomeListItem item = listItem.get(position);
            if (item instanceof TvnPassPromoHomeListItem) {
                return position;
            }
        }
        throw new InvalidPassPromoItemException("TVN Pass Promo cell nof found");
    }

}

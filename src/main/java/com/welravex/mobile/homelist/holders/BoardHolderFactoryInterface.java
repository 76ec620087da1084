/*
 * Contract for a holder factory. It has one getType overload per home-list item class, each
 * returning the int view type for that item, and getHolder, which builds a holder for a view type.
 * Callers pass getHolder only values produced by getType, since an implementation keys on exactly
 * those values.
 */
package com.welravex.mobile.homelist.holders;

import android.view.ViewGroup;

import com.welravex.mobile.homelist.cells.BigLinkHomeListItem;
import com.welravex.mobile.homelist.cells.BreakingNewsHomeListItem;
import com.welravex.mobile.homelist.cells.ContentHomeListItem;
import com.welravex.mobile.homelist.cells.GroupHeaderHomeListItem;
import com.welravex.mobile.homelist.cells.PromotionHomeListItem;
import com.welravex.mobile.homelist.cells.TvnPassPromoHomeListItem;
import com.welravex.mobile.homelist.cells.UrgentHomeListItem;

public interface BoardHolderFactoryInterface {
    int getType(ContentHomeListItem homeListItem);
    int getType(BreakingNewsHomeListItem homeListItem);
    int getType(UrgentHomeListItem homeListItem);
    int getType(BigLinkHomeListItem homeListItem);
    int getType(GroupHeaderHomeListItem homeListItem);
    int getType(PromotionHomeListItem homeListItem);
    int getType(TvnPassPromoHomeListItem promotionHomeListItem);
    BaseViewHolder getHolder(ViewGroup parent, int viewType);
}

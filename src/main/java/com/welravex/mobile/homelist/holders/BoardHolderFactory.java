/*
 * Maps each home-list item kind to a layout id that serves as its view type, then turns a view
 * type back into a holder. The getType overload is chosen at compile time from the item's static
 * type. getHolder must receive one of those same ids, because its switch keys on them. Most
 * holders get a view inflated from the layout id. The promotion and pass-promo holders instead get
 * a cell built in code with the parent's context, so for them the id only selects the branch.
 */
package com.welravex.mobile.homelist.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welravex.R;
import com.welravex.mobile.homelist.PromotionCell;
import com.welravex.mobile.homelist.TvnPassPromoCell;
import com.welravex.mobile.homelist.cells.BigLinkHomeListItem;
import com.welravex.mobile.homelist.cells.BreakingNewsHomeListItem;
import com.welravex.mobile.homelist.cells.ContentHomeListItem;
import com.welravex.mobile.homelist.cells.GroupHeaderHomeListItem;
import com.welravex.mobile.homelist.cells.PromotionHomeListItem;
import com.welravex.mobile.homelist.cells.TvnPassPromoHomeListItem;
import com.welravex.mobile.homelist.cells.UrgentHomeListItem;

public class BoardHolderFactory implements BoardHolderFactoryInterface {
    @Override
    public int getType(GroupHeaderHomeListItem homeListItem) {
        return R.layout.board_group_header_holder;
    }

    @Override
    public int getType(BigLinkHomeListItem homeListItem) {
        return R.layout.board_biglink_holder;
    }

    @Override
    public int getType(ContentHomeListItem homeListItem) {
        // Only content items are split further: HIGHLIGHT, PROMOTION and URGENT get their own
        // layouts, and any other type, for example VIDEOS, ends at the standard layout.
        if(homeListItem.getType() == ContentHomeListItem.Type.HIGHLIGHT) {
            return R.layout.board_highlight_holder;
        } else if(homeListItem.getType() == ContentHomeListItem.Type.PROMOTION) {
            // A content item of type PROMOTION shares its layout id with PromotionHomeListItem, so
            // in getHolder both reach the same holder class.
            return R.layout.board_promotion_holder;
        } else if(homeListItem.getType() == ContentHomeListItem.Type.URGENT) {
            return R.layout.board_urgent_holder;
        }

        return R.layout.board_standard_holder;
    }

    @Override
    public int getType(BreakingNewsHomeListItem homeListItem) {
        return R.layout.board_breaking_news_holder;
    }

    @Override
    public int getType(PromotionHomeListItem homeListItem) {
        return R.layout.board_promotion_holder;
    }

    @Override
    public int getType(UrgentHomeListItem homeListItem) {
        return R.layout.board_urgent_holder;
    }

    @Override
    public int getType(TvnPassPromoHomeListItem homeListItem) {
        return R.layout.board_tvnpasspromo_holder;
    }

    @Override
    public BaseViewHolder getHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context, so inflated rows resolve resources
        // against that context.
        LayoutInflater  inflate = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case R.layout.board_group_header_holder:
                // attachToRoot is false because the RecyclerView attaches the row itself; passing
                // parent still lets the layout's own layout params apply.
                View groupView =  inflate.inflate(viewType, parent, false);
                return new GroupHeaderBoardHolder(groupView);
            case  R.layout.board_biglink_holder:
                View bigLinkView = inflate.inflate(viewType, parent, false);
                return new BigLinkBoardHolder(bigLinkView);
            case R.layout.board_highlight_holder:
                View highlightView = inflate.inflate(viewType, parent, false);
                return new HighlightBoardHolder(highlightView);
            case R.layout.board_breaking_news_holder:
                View breakingNewsView = inflate.inflate(viewType, parent, false);
                return new BreakingNewsBoardHolder(breakingNewsView);
            case R.layout.board_promotion_holder:
                // The cell is constructed directly, with no inflation; the layout id only chose
                // this case.
                PromotionCell promotionCell = new PromotionCell(parent.getContext());
                return new PromotionBoardHolder(promotionCell);
            case R.layout.board_tvnpasspromo_holder:
                TvnPassPromoCell tvnPassPromoCell = new TvnPassPromoCell(parent.getContext());
                return new TvnPassPromoBoardHolder(tvnPassPromoCell);
            case R.layout.board_urgent_holder:
                View urgentView = inflate.inflate(viewType, parent, false);
                return new UrgentBoardHolder(urgentView);
            case R.layout.board_standard_holder:
            // Any view type not listed above also falls through to a StandardBoardHolder,
            // inflating whatever id was passed.
            default:
                View standardView = inflate.inflate(viewType, parent, false);
                return new StandardBoardHolder(standardView);

        }

    }
}

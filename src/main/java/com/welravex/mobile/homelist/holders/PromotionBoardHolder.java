/*
 * Wraps a PromotionCell that is built in code rather than inflated. bind passes the item's image
 * URL and title to the cell, and asks the cell to show a top or bottom margin when the item wants
 * one. A tap on the cell sends a CellWasClicked with the item's destination and layout ids and the
 * stored position.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import com.welravex.R;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.mobile.homelist.PromotionCell;
import com.welravex.mobile.homelist.cells.PromotionHomeListItem;

public class PromotionBoardHolder extends BaseViewHolder<PromotionHomeListItem> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.board_promotion_holder;

    private PromotionHomeListItem item;
    private int fragmentPosition;

    public PromotionBoardHolder(PromotionCell promotionCell) {
        super(promotionCell);
        promotionCell.setOnClickListener(this);
    }

    @Override
    public void bind(PromotionHomeListItem homeListItem, int fragmentPosition) {
        this.fragmentPosition = fragmentPosition;
        this.item = homeListItem;

        // itemView is the PromotionCell given to the constructor, so this cast holds for every
        // holder of this class.
        PromotionCell view = (PromotionCell)itemView;
        view.setImageUrl(homeListItem.getImageUrl());
        view.setTitle(homeListItem.getTitle());

        if(homeListItem.showTopMargin()) {
            view.showTopMargin();
        }

        if(homeListItem.showBottomMargin()) {
            view.showBottomMargin();
        }

    }

    @Override
    public void onClick(View v) {
        CellWasClicked cellWasClicked = new CellWasClicked(item.getDestinationId(), item.getLayoutId(), fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(cellWasClicked);
    }
}

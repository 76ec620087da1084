/*
 * Sets up the promo cell, whose root view is itself a TvnPassPromoCell, and forwards its two user
 * actions as events. bind stores the item, binds the views, turns on the margins the item asks for
 * and registers this holder as the cell's remove listener. A tap on the main frame sends a
 * TvnPassCellWasClicked event, while a remove from the cell sends a RemoveTvnPassCellWasClicked
 * event.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravex.R;
import com.welravex.mobile.homelist.RemoveTvnPassCellWasClicked;
import com.welravex.mobile.homelist.TvnPassCellWasClicked;
import com.welravex.mobile.homelist.TvnPassPromoCell;
import com.welravex.mobile.homelist.cells.TvnPassPromoHomeListItem;

public class TvnPassPromoBoardHolder extends BaseViewHolder<TvnPassPromoHomeListItem> implements TvnPassPromoCell.OnRemoveCellListener {

    public static final int LAYOUT_ID = R.layout.board_tvnpasspromo_holder;

    @BindView(R.id.main_frame)
    View cellContainerView;

    private TvnPassPromoHomeListItem item;

    public TvnPassPromoBoardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(TvnPassPromoHomeListItem item, int position) {
        this.item = item;
        // Binding happens on every bind call rather than in the constructor, so the click listener
        // on main_frame is attached afresh each time.
        ButterKnife.bind(this, itemView);
        setupCellDesign(item);
    }

    private void setupCellDesign(TvnPassPromoHomeListItem item) {
        // The layout's root must be a TvnPassPromoCell, otherwise this cast throws
        // ClassCastException.
        TvnPassPromoCell cellView = (TvnPassPromoCell) itemView;

        // Margins are only switched on here; nothing in this holder hides them again.
        if (item.showTopMargin()) {
            cellView.showTopMargin();
        }
        if (item.showBottomMargin()) {
            cellView.showBottomMargin();
        }

        cellView.setOnRemoveCellListener(this);
    }

    /**
     * Reached through the debouncing listener set up by the binding class.
     */
    @OnClick(R.id.main_frame)
    public void onClickContainerView() {
        TvnPassCellWasClicked.getInstance().sendEvent();
    }

    @Override
    public void onRemoveCell() {
        RemoveTvnPassCellWasClicked.getInstance().sendEvent();
    }
}

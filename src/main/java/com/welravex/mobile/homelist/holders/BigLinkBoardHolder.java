/*
 * Shows a home-list link row. bind stores the item and its fragment position, toggles the two
 * spacer views and sets the title text. A tap anywhere on the row builds a CellWasClicked from the
 * item's topic id, the fixed layout "TVN_LAYOUT_LIST" and the stored position, and hands it to the
 * HomeListCellWasClicked singleton. The click reads item, so it depends on bind having run first.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.mobile.homelist.cells.BigLinkHomeListItem;
import com.welravex.mobile.views.TVNTextView;

public class BigLinkBoardHolder extends BaseViewHolder<BigLinkHomeListItem> implements View.OnClickListener {

    /**
     * Same value the factory's getType returns for a big-link item, so it also serves as the
     * RecyclerView view type.
     */
    public static final int LAYOUT_ID = R.layout.board_biglink_holder;

    @BindView(R.id.board_margin_top) View topMarginView;
    @BindView(R.id.board_margin_bottom) View bottomMarginView;
    @BindView(R.id.board_biglink) TVNTextView bigLinkView;

    private BigLinkHomeListItem item;
    private int fragmentPosition;

    public BigLinkBoardHolder(View itemView) {
        super(itemView);

        // Fills the @BindView fields before any bind call reads them.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(BigLinkHomeListItem homeListItem, int fragmentPosition) {
        this.item = homeListItem;
        this.fragmentPosition = fragmentPosition;

        customizeHolder(homeListItem);
    }

    private void customizeHolder(BigLinkHomeListItem homeListItem) {
        // Both spacers are reset to GONE first so a recycled holder does not keep the visibility
        // left by its previous item.
        topMarginView.setVisibility(View.GONE);
        bottomMarginView.setVisibility(View.GONE);

        if(homeListItem.showTopMargin()) {
            topMarginView.setVisibility(View.VISIBLE);
        }

        if(homeListItem.showBottomMargin()) {
            bottomMarginView.setVisibility(View.VISIBLE);
        }

        bigLinkView.setText(homeListItem.getTitle());
    }


    @Override
    public void onClick(View v) {
        CellWasClicked cellWasClicked = new CellWasClicked(item.getTopicId(), "TVN_LAYOUT_LIST", fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(cellWasClicked);
    }
}

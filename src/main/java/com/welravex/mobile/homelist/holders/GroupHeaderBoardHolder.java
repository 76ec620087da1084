/*
 * Shows a section header. bind sets the title, colours the title background from the header type
 * through HolderColorFactory, and shows or hides the top and bottom dividers. The holder keeps no
 * item and registers no click listener, so headers never send CellWasClicked events and
 * fragmentPosition is ignored.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.homelist.cells.GroupHeaderHomeListItem;
import com.welravex.mobile.views.TVNTextView;

public class GroupHeaderBoardHolder extends BaseViewHolder<GroupHeaderHomeListItem> {

    public static final int LAYOUT_ID = R.layout.board_group_header_holder;

    @BindView(R.id.board_title) TVNTextView titleView;
    @BindView(R.id.board_divider_top) View topMarginView;
    @BindView(R.id.board_divider_bottom) View bottomMarginView;

    public GroupHeaderBoardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(GroupHeaderHomeListItem homeListItem, int fragmentPosition) {
        customizeHolder(homeListItem);
    }

    private void customizeHolder(GroupHeaderHomeListItem homeListItem) {
        titleView.setText(homeListItem.getTitle());

        customizeBackgroundColor(homeListItem.getType());
        customizeMargins(homeListItem);

    }

    private void customizeMargins(GroupHeaderHomeListItem homeListItem) {
        // Both dividers are reset to GONE on every bind, so a recycled header never keeps a
        // divider from its previous item.
        topMarginView.setVisibility(View.GONE);
        bottomMarginView.setVisibility(View.GONE);

        if(homeListItem.showTopMargin()) {
            topMarginView.setVisibility(View.VISIBLE);
        }

        if(homeListItem.showBottomMargin()) {
            bottomMarginView.setVisibility(View.VISIBLE);
        }
    }

    private void customizeBackgroundColor(GroupHeaderHomeListItem.HeaderType type) {
        // A null header type makes the switch in getColorFromType throw a NullPointerException.
        int color = HolderColorFactory.getColorFromType(type);
        titleView.setBackgroundColor(color);
    }
}

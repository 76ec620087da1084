/*
 * Row holder for a DefaultCell. bind shows the item's title and icon and keeps the item and
 * fragment position. A click on the cell turns those into a CellWasClicked event, sent through the
 * HomeListCellWasClicked singleton.
 */
package com.welravex.mobile.elections.holders;

import android.view.View;

import androidx.annotation.NonNull;

import com.welravex.mobile.elections.DefaultCell;
import com.welravex.mobile.elections.ElectionsItem;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;

public class DefaultHolder extends ElectionHolder implements View.OnClickListener {

    private ElectionsItem item;
    private int fragmentPosition;

    public DefaultHolder(@NonNull DefaultCell itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ElectionsItem item, int fragmentPosition) {
        DefaultCell cell = (DefaultCell) itemView;
        cell.setTitle(item.getTitle());
        cell.setIconUrl(item.getImageUrl());
        this.fragmentPosition = fragmentPosition;
        this.item = item;
    }

    public void onClick(View view) {
        // Reads the fields saved by the latest bind, so a recycled holder reports the item it
        // currently shows.
        CellWasClicked cellWasClicked = new CellWasClicked(item.getTitle(), item.getDestinationId(), item.getLayoutId(), fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(cellWasClicked);
    }

}

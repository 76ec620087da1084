/*
 * Row holder for a HighlightCell. bind passes the title, description and image url to the cell and
 * keeps the item and fragment position for clicks. Clicks are sent as CellWasClicked events
 * through the HomeListCellWasClicked singleton.
 */
package com.welravex.mobile.elections.holders;

import android.view.View;

import androidx.annotation.NonNull;

import com.welravex.mobile.elections.ElectionsItem;
import com.welravex.mobile.elections.HighlightCell;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;

public class HighlightHolder extends ElectionHolder implements View.OnClickListener {

    private ElectionsItem item;
    private int fragmentPosition;

    public HighlightHolder(@NonNull HighlightCell itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ElectionsItem item, int fragmentPosition) {
        HighlightCell cell = (HighlightCell) itemView;
        // A null or empty title or description is hidden; a null or empty url leaves the image as it was.
        cell.setTitle(item.getTitle());
        cell.setDescription(item.getDescription());
        cell.setImageUrl(item.getImageUrl());
        this.fragmentPosition = fragmentPosition;
        this.item = item;
    }

    public void onClick(View view) {
        // Only the item's title, destination id and layout id go into the event; the description
        // and image url are not sent.
        CellWasClicked cellWasClicked = new CellWasClicked(item.getTitle(), item.getDestinationId(), item.getLayoutId(), fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(cellWasClicked);
    }
}

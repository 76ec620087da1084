/*
 * Shows a breaking-news row with a label, a title and an optional image. bind stores the item and
 * position, applies the fonts, sets the title, and either loads the image through Picasso or hides
 * it when there is no URL. A tap sends a CellWasClicked with the item's destination and layout
 * ids, but only when a layout id exists. The constructor is package-private, so only code in this
 * package, such as the factory, can create the holder.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welravex.R;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.mobile.homelist.cells.BreakingNewsHomeListItem;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.views.TVNTextView;

public class BreakingNewsBoardHolder extends BaseViewHolder<BreakingNewsHomeListItem> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.board_breaking_news_holder;

    @BindView(R.id.label) TVNTextView labelView;
    @BindView(R.id.text) TVNTextView titleView;
    @BindView(R.id.image) ImageView imageView;

    private BreakingNewsHomeListItem item;
    private int fragmentPosition;

    BreakingNewsBoardHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(BreakingNewsHomeListItem homeListItem, int fragmentPosition) {
        this.item = homeListItem;
        this.fragmentPosition = fragmentPosition;

        // Fonts are applied again on every bind. labelView gets only its font here; its text is
        // never set in this class.
        FontsUtils.setTypefaceForText(itemView.getContext(), titleView, "Roboto-Medium.ttf");
        FontsUtils.setTypefaceForText(itemView.getContext(), labelView, "Oxygen-Bold.ttf");

        titleView.setText(homeListItem.getTitle());
        customizeImage(homeListItem);
    }

    private void customizeImage(BreakingNewsHomeListItem homeListItem) {
        if(homeListItem.getImageUrl() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            // a recycled holder may have hidden the image before
            imageView.setVisibility(View.VISIBLE);
            // fit() waits until the ImageView is measured and resizes the image to its bounds;
            // centerCrop then fills those bounds and crops the overflow.
            Picasso.get().load(homeListItem.getImageUrl()).fit().centerCrop().into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // An item without a layout id has nowhere to go, so the tap is ignored and no event is
        // sent.
        if(item.getLayoutId() == null) {
            return;
        }

        CellWasClicked cellWasClicked = new CellWasClicked(item.getDestinationId(), item.getLayoutId(), fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(cellWasClicked);
    }
}

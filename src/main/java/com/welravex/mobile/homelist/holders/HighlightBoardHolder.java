/*
 * Shows a highlighted content item. bind stores the item and position, toggles the spacer views,
 * puts the kicker in titleView and the item's title in subtitleView, and loads the image through
 * PicassoImageInjector with no placeholder. A tap sends a CellWasClicked with the content id, the
 * fixed layout "TVN_LAYOUT_DETAIL" and the stored position to the HomeListCellWasClicked
 * singleton. The click reads item, so it depends on bind having run first.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.mobile.homelist.cells.ContentHomeListItem;
import com.welravex.mobile.mostviewed.holders.ImageInfo;
import com.welravex.mobile.mostviewed.holders.PicassoImageInjector;
import com.welravex.mobile.views.TVNTextView;

public class HighlightBoardHolder extends BaseViewHolder<ContentHomeListItem> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.board_highlight_holder;

    @BindView(R.id.image_high_board_holder) ImageView imageView;
    @BindView(R.id.title_board_holder) TVNTextView titleView;
    @BindView(R.id.subtitle_board_holder) TVNTextView subtitleView;
    @BindView(R.id.margin_top_high_board_holder) View topMarginView;
    @BindView(R.id.margin_bottom_high_board_holder) View bottomMarginView;

    private ContentHomeListItem item;
    private int fragmentPosition;

    public HighlightBoardHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }


    @Override
    public void bind(ContentHomeListItem homeListItem, int fragmentPosition) {
        this.item = homeListItem;
        this.fragmentPosition = fragmentPosition;

        customizeHolder(homeListItem);

    }

    private void customizeHolder(ContentHomeListItem homeListItem) {
        // Both spacers are reset before the item's flags are applied, so recycled rows never keep
        // stale margins.
        topMarginView.setVisibility(View.GONE);
        bottomMarginView.setVisibility(View.GONE);

        if(homeListItem.showTopMargin()) {
            topMarginView.setVisibility(View.VISIBLE);
        }

        if(homeListItem.showBottomMargin()) {
            bottomMarginView.setVisibility(View.VISIBLE);
        }

        // Field names are shifted by one: titleView shows the kicker and subtitleView shows the
        // item's title.
        titleView.setText(homeListItem.getKicker());
        subtitleView.setText(homeListItem.getTitle());


        // A new injector and ImageInfo are built on every bind; the ImageInfo carries only the
        // row's context.
        PicassoImageInjector imageInjector = new PicassoImageInjector();
        ImageInfo imageInfo = new ImageInfo.Builder().setContext(itemView.getContext()).build();
        imageInjector.setImageNoPlaceHolder(imageView, homeListItem.getImageUrl(), imageInfo);
    }

    @Override
    public void onClick(View v) {
        CellWasClicked cellWasClicked = new CellWasClicked(item.getContentId(), "TVN_LAYOUT_DETAIL", fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(cellWasClicked);
    }
}

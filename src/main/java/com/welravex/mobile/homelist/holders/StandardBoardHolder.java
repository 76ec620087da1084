/*
 * Fills one standard home-list cell from a ContentHomeListItem and reports taps on it. The
 * constructor binds the child views and makes the whole cell the click target, and bind stores the
 * item and its position before customizeHolder fills the views. customizeHolder sets margins, the
 * play watermark, both texts and their fonts, then loads the image and applies colours chosen from
 * the item's type. A tap sends a CellWasClicked event built from the stored item and position, so
 * bind must run before the first click.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.mobile.homelist.cells.ContentHomeListItem;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.mostviewed.holders.ImageInfo;
import com.welravex.mobile.mostviewed.holders.PicassoImageInjector;
import com.welravex.mobile.views.TVNTextView;

/**
 * The holder is its own click listener, so onClick reads whatever item and position the latest
 * bind stored.
 */
public class StandardBoardHolder extends BaseViewHolder<ContentHomeListItem> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.board_standard_holder;

    @BindView(R.id.board_margin_top)
    View topMarginView;
    @BindView(R.id.board_margin_bottom)
    View bottomMarginView;
    @BindView(R.id.board_image)
    ImageView imageView;
    @BindView(R.id.board_video_watermark)
    ImageView videoWatermarkView;
    @BindView(R.id.board_title)
    TVNTextView titleView;
    @BindView(R.id.board_subtitle)
    TVNTextView subtitleView;
    @BindView(R.id.board_container)
    RelativeLayout cellContainerView;
    @BindView(R.id.divider_board)
    View dividerView;

    private ContentHomeListItem item;
    private int fragmentPosition;

    public StandardBoardHolder(View itemView) {
        super(itemView);
        // Binding here, once per holder, fills the @BindView fields before any bind call reads
        // them.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ContentHomeListItem contentItem, int position) {
        // Stored because onClick and customizeColor read these fields later, not the arguments.
        this.item = contentItem;
        this.fragmentPosition = position;
        customizeHolder(item);
    }

    /**
     * Every optional view is first reset to GONE, so binding a second item to the same holder
     * never keeps a margin or watermark shown for the previous one.
     */
    public void customizeHolder(ContentHomeListItem item) {
        // Initialize views
        topMarginView.setVisibility(View.GONE);
        bottomMarginView.setVisibility(View.GONE);
        videoWatermarkView.setVisibility(View.GONE);

        // Show optional design
        if (item.showTopMargin()) {
            topMarginView.setVisibility(View.VISIBLE);
        }
        if (item.showBottomMargin()) {
            bottomMarginView.setVisibility(View.VISIBLE);
        }
        // Only the PLAY icon shows the video watermark; any other icon value, or none, leaves it
        // hidden.
        if (item.getIco() == ContentHomeListItem.Icon.PLAY) {
            videoWatermarkView.setVisibility(View.VISIBLE);
        }

        // The upper text view shows the item's kicker and the lower one its title.
        titleView.setText(item.getKicker());
        subtitleView.setText(item.getTitle());
        FontsUtils.setTypefaceForText(itemView.getContext(), titleView, "Roboto-Medium.ttf");
        FontsUtils.setTypefaceForText(itemView.getContext(), subtitleView, "Oxygen-Bold.ttf");

        PicassoImageInjector imageInjector = new PicassoImageInjector();
        ImageInfo info = new ImageInfo.Builder()
                .setContext(itemView.getContext())
                .build();
        // The image is loaded without a placeholder, using an ImageInfo that carries only the
        // context.
        imageInjector.setImageNoPlaceHolder(imageView, item.getImageUrl(), info);
        customizeColor();
    }

    /**
     * Reads the item field set in bind, not the parameter of customizeHolder, so it colours by the
     * bound item's type.
     */
    private void customizeColor() {
        int bgColor = HolderColorFactory.getColorFromType(item.getType());
        cellContainerView.setBackgroundColor(bgColor);
        int dividerColor = HolderColorFactory.getDividerColorFromType(item.getType());
        dividerView.setBackgroundColor(dividerColor);
    }

    @Override
    public void onClick(View v) {
        // The content id and bound position go with a fixed layout name.
        CellWasClicked event = new CellWasClicked(item.getContentId(), "TVN_LAYOUT_DETAIL", fragmentPosition);
        HomeListCellWasClicked.getInstance().sendEvent(event);
    }
}

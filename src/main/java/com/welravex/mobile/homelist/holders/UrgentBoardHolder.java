/*
 * Shows an urgent home-list cell with a title and a scrolling subtitle and reports taps when the
 * item has a destination. The constructor binds the views and makes the cell its own click target;
 * bind stores the item and position, sets both texts and, one second later, selects the subtitle.
 * onClick sends a CellWasClicked event only when the item carries both a layout id and a
 * destination id.
 */
package com.welravex.mobile.homelist.holders;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.homelist.CellWasClicked;
import com.welravex.mobile.homelist.HomeListCellWasClicked;
import com.welravex.mobile.homelist.cells.UrgentHomeListItem;

public class UrgentBoardHolder extends BaseViewHolder<UrgentHomeListItem> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.board_urgent_holder;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.subtitle_view)
    TextView subtitleView;

    private UrgentHomeListItem item;
    private int fragmentPosition;

    public UrgentBoardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(UrgentHomeListItem urgentItem, int position) {
        this.item = urgentItem;
        this.fragmentPosition = position;
        titleView.setText(urgentItem.getTitle());
        subtitleView.setText(item.getSubtitle());

        // The no-argument Handler uses the calling thread's Looper, so bind must run on a thread
        // with one, such as the main thread.
        Handler handler = new Handler();
        // Select the subtitle after a delay so its marquee scrolls
        handler.postDelayed(() -> subtitleView.setSelected(true), 1000);
    }

    @Override
    public void onClick(View v) {
        // If either id is null the tap is ignored and no event is sent.
        if (item.getLayoutId() != null && item.getDestinationId() != null) {
            CellWasClicked event = new CellWasClicked(item.getDestinationId(), item.getLayoutId(), fragmentPosition);
            HomeListCellWasClicked.getInstance().sendEvent(event);
        }
    }
}

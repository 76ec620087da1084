/*
 * Binds a DefaultItem to its row view: it loads the image through the injected ImageInjector,
 * fills the position, title and subtitle text, and applies fonts by asset file name. Clicks go to
 * an OnHolderClickListener: the share area reports share clicks, and the row itself reports holder
 * clicks. The listener and the item are set separately, so clicks that arrive before both exist
 * are ignored.
 */
package com.welravex.mobile.mostviewed.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravex.R;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.mostviewed.cells.DefaultItem;

public class DefaultHolder extends BaseViewHolder<DefaultItem> implements View.OnClickListener {
    public static final int LAYOUT_ID = R.layout.most_viewed_default_holder;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView positionView;
    private View shareAreaView;
    private OnHolderClickListener listener;
    private ImageInjector imageInjector;
    private DefaultItem item;

    public DefaultHolder(View view, ImageInjector injector) {
        super(view);
        imageView = view.findViewById(R.id.image_default_mostviewed);
        titleView = view.findViewById(R.id.title_default_mostviewed);
        subtitleView = view.findViewById(R.id.subtitle_default_mostviewed);
        positionView = view.findViewById(R.id.number_default_mostviewed);
        shareAreaView = view.findViewById(R.id.share_clickable_area);

        // Both the whole row and the share area use this holder as their click listener, and
        // onClick tells them apart by view id.
        view.setOnClickListener(this);
        shareAreaView.setOnClickListener(this);
        imageInjector = injector;
    }

    @Override
    public void bind(DefaultItem item) {
        this.item = item;

        // The ImageInfo here carries only the row's context, and PicassoImageInjector does not
        // read it.
        ImageInfo.Builder builder = new ImageInfo.Builder()
                .setContext(itemView.getContext());
        ImageInfo info = builder.build();
        imageInjector.setImage(imageView, item.getImageUrl(), info);
        positionView.setText(item.getPosition());
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());

        // Typefaces are looked up by file name again on every bind call.
        FontsUtils.setTypefaceForText(itemView.getContext(), positionView, "Raleway-Bold.ttf");
        FontsUtils.setTypefaceForText(itemView.getContext(), titleView, "Roboto-Medium.ttf");
        FontsUtils.setTypefaceForText(itemView.getContext(), subtitleView, "Oxygen-Bold.ttf");
    }

    @Override
    public void onClick(View view) {
        // Drops clicks that arrive before bind has stored an item or before a listener is
        // attached.
        if (listener == null || item == null) {
            return;
        }
        // A click from the share area calls onShareClick; any other click reaching this listener
        // comes from the row view and calls onHolderClick.
        if (view.getId() == R.id.share_clickable_area) {
            listener.onShareClick(item);
        } else {
            listener.onHolderClick(item);
        }
    }

    @Override
    public void setOnHolderClickListener(OnHolderClickListener listener) {
        this.listener = listener;
    }
}

/*
 * One carousel cell that acts as the screen for its own presenter. The constructor binds the
 * views, creates the presenter and routes clicks to it. bind passes the item to the presenter,
 * which calls back resetViews and the show methods to fill the cell. Picasso loads the image URL
 * asynchronously, scaled to the view's size.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welravex.R;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.tvnplusHighlights.holders.carouselHolder.CarouselHolderPresenter;
import com.welravex.mobile.tvnplusHighlights.holders.carouselHolder.CarouselHolderScreen;
import com.welravex.mobile.tvnplusHighlights.viewmodels.CarouselItem;

public class CarouselHolder  extends RecyclerView.ViewHolder implements CarouselHolderScreen {

    public static final int LAYOUT_ID = R.layout.holder_carousel;

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.subtitle)
    TextView subtitleView;
    @BindView(R.id.icon)
    ImageView iconView;

    private CarouselHolderPresenter presenter;

    public CarouselHolder(View view){
        super(view);
        ButterKnife.bind( this, view);
        // Each holder owns one presenter, and the presenter keeps a reference back to this screen
        // for its callbacks.
        presenter = new CarouselHolderPresenter();
        presenter.bind(this);
        // The listener is attached once. Because the presenter holds the last bound item, a click
        // on a recycled cell reports whichever item it now shows.
        view.setOnClickListener(v -> presenter.onClick());
    }

    public void bind(CarouselItem item){
        presenter.init(item);
    }

    public void resetViews() {
        // GONE removes the views from layout, so a cell whose item lacks an icon takes no space
        // for it.
        imageView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    @Override
    public void showImage(String url) {
        imageView.setVisibility(View.VISIBLE);
        // fit() waits until the view is measured and resizes the image to its bounds, and
        // centerCrop fills those bounds by cropping the overflow.
        Picasso.get().load(url).fit().centerCrop().into(imageView);
    }

    @Override
    public void showIcon(int resId) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);
    }

    @Override
    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        FontsUtils.setTypefaceForText(itemView.getContext(), titleView, "Oxygen-Bold.ttf");
    }

    @Override
    public void showSubtitle(String subtitle) {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(subtitle);
        FontsUtils.setTypefaceForText(itemView.getContext(), subtitleView, "Oxygen-Regular.ttf");
    }
}

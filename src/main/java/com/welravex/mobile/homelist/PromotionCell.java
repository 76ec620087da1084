/*
 * Promotion cell view built in code. Construction inflates cell_promotion, adds it as the only
 * child, sets full-width, wrap-content layout params, binds the child views and starts with the
 * image shown but both margins and the title hidden. Callers then reveal margins and set the title
 * and image. Any exception during setup is printed and not rethrown.
 */
package com.welravex.mobile.homelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.welravex.R;
import com.welravex.mobile.mostviewed.FontsUtils;

public class PromotionCell extends ConstraintLayout {
    private static final int LAYOUT_ID = R.layout.cell_promotion;

    @BindView(R.id.margin_top)
    View marginTopView;

    @BindView(R.id.margin_bottom)
    View marginBottomView;

    @BindView(R.id.image_promo)
    ImageView imageView;

    @BindView(R.id.title)
    TextView titleView;

    public PromotionCell(Context context) {
        this(context, null);
    }

    public PromotionCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        try {
            View contentView = inflateView(context);
            // Inflating with this view as parent but without attaching gives the child correct
            // layout params, and addView then attaches it exactly once.
            addView(contentView);
            ViewGroup.LayoutParams layoutParams = buildLayoutParams();
            setLayoutParams(layoutParams);

            // Binding must follow addView, because the views are looked up in this view's
            // hierarchy, and initViewsState needs the bound fields.
            ButterKnife.bind(this);

            initViewsState();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void initViewsState() {
        imageView.setVisibility(View.VISIBLE);
        marginTopView.setVisibility(View.GONE);
        marginBottomView.setVisibility(View.GONE);

        titleView.setVisibility(View.GONE);
    }

    private View inflateView(Context context) throws Exception {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            return inflater.inflate(LAYOUT_ID, this, false);
        } else {
            throw new Exception("Promotion cell couldn't been inflated because Inflater is null");
        }
    }

    private ViewGroup.LayoutParams buildLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showTopMargin() {
        marginTopView.setVisibility(View.VISIBLE);
    }

    public void showBottomMargin() {
        marginBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty title leaves the title hidden from setup; otherwise the bold font is applied
     * and the text shown.
     */
    public void setTitle(String title) {
        if (title != null && !title.isEmpty()) {
            FontsUtils.setTypefaceForText(getContext(), titleView, "Oxygen-Bold.ttf");
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * The image is scaled to fill the view and cropped to center. A null URL gets the primary dark
     * color as a placeholder.
     */
    public void setImageUrl(String imageUrl) {
        RequestCreator requestCreator =
                Picasso.get().load(imageUrl)
                        .fit()
                        .centerCrop();

        if (imageUrl == null) {
            requestCreator.placeholder(R.color.colorPrimaryDark);
        }
        requestCreator.into(imageView);
    }
}

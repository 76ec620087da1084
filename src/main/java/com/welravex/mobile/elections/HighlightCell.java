/*
 * Builds a card view that inflates one layout as its single child, binds an image and two text
 * views by id, and sizes itself to the parent's width. All three constructors end in the same
 * inflation. The two text views start hidden, and each setter shows its view only when given
 * non-empty text. The image is loaded asynchronously through Picasso.
 */
package com.welravex.mobile.elections;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welravex.R;
import com.welravex.mobile.mostviewed.FontsUtils;

public class HighlightCell extends ConstraintLayout {

    private static final int LAYOUT_ID = R.layout.cell_highlight_fragment_elections;

    private static final String TAG = "tag:highlighcell";

    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.description) TextView descriptionView;

    public HighlightCell(Context context) {
        this(context, null);
    }

    public HighlightCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot is false, so the layout is measured with this view as its parent but
            // attached only once, by the addView that follows.
            View view = inflater.inflate(LAYOUT_ID, this, false);
            addView(view);
            // Binding must come after addView, because the ids are searched among this view's
            // children and the binder throws when one is missing.
            ButterKnife.bind(this);
            titleView.setVisibility(GONE);
            descriptionView.setVisibility(GONE);
            // MATCH_PARENT width and WRAP_CONTENT height, so a row spans the list and grows with
            // the text shown.
            setLayoutParams(buildLayoutParams());
        } else {
            Log.d(TAG, "Highlight cell couldn't been inflated because Inflater is null");
        }
    }

    private ViewGroup.LayoutParams buildLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null or empty title hides the title view.
     */
    public void setTitle(String title) {
        if (title != null && !title.isEmpty()) {
            FontsUtils.setTypefaceForText(getContext(), titleView, "Oxygen-Bold.ttf");
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setDescription(String description) {
        if (description != null && !description.isEmpty()) {
            FontsUtils.setTypefaceForText(getContext(), descriptionView, "Oxygen-Bold.ttf");
            descriptionView.setText(description);
            descriptionView.setVisibility(VISIBLE);
        } else {
            descriptionView.setVisibility(GONE);
        }
    }

    public void setImageUrl(String url) {
        // fit() waits until the image view is measured and scales the image to that size, and
        // centerCrop() fills the view by cropping what overflows.
        if (url != null && !url.isEmpty())
            Picasso.get().load(url).fit().centerCrop()
                    .into(imageView);
    }

}

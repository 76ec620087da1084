/*
 * A square grid cell that inflates its own layout into itself, binds an icon view and a title
 * view, and starts with the title hidden. Callers fill it after it is built: setTitle shows the
 * title only for a non-empty string, and setIconUrl loads the image through Picasso, scaled to fit
 * inside the icon view. Measuring reuses the width spec for the height, so the cell's height
 * follows the column width the parent grid gives it.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welravex.R;
import com.welravex.mobile.mostviewed.FontsUtils;

public class DefaultCell extends ConstraintLayout {

    private static final String TAG = "tag:defaultcell";

    private static final int LAYOUT_ID = R.layout.cell_default_fragment_elections;

    @BindView(R.id.icon) ImageView iconView;
    @BindView(R.id.title) TextView titleView;

    public DefaultCell(Context context) {
        this(context, null);
    }

    public DefaultCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain into this one, so the layout is inflated once per instance
     * whichever constructor is used.
     */
    public DefaultCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflateView(context);
    }


    //-- Layout inflating

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returning here skips binding, so iconView and titleView stay null for this cell.
        if (inflater == null) {
            Log.d(TAG, "Default cell couldn't been inflated because Inflater is null");
            return;
        }

        // attachToRoot is false, so the inflated root comes back unattached and is added
        // explicitly on the next line.
        View root = inflater.inflate(LAYOUT_ID, this, false);
        addView(root);

        // Binding must come after addView, because the binder looks up the icon and title ids
        // inside this view's hierarchy.
        ButterKnife.bind(this);
        // The title starts hidden, so a cell that never gets a title shows only its icon.
        titleView.setVisibility(View.GONE);

        setLayoutParams(buildLayoutParams());
    }

    private ViewGroup.LayoutParams buildLayoutParams() {
        // Full parent width with a content height; onMeasure then replaces the height spec with
        // the width spec, so an exact width of w is also measured as height w.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    //-- Layout measuring

    // The width spec is used for the height too, so the cell is measured as a square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    //-- Customización

    public void setTitle(@Nullable String title) {
        // Null or empty titles leave the view untouched, which keeps it hidden if no title was
        // ever set.
        if (title == null || title.isEmpty()) {
            return;
        }

        FontsUtils.setTypefaceForText(getContext(), titleView, "Oxygen-Bold.ttf");

        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setIconUrl(@Nullable String iconUrl) {
        if (iconUrl == null || iconUrl.isEmpty()) {
            return;
        }

        // fit() waits until the icon view has been measured, and centerInside scales the image to
        // lie within those bounds while keeping its aspect ratio.
        Picasso.get().load(iconUrl)
                .fit().centerInside()
                .into(iconView);
    }
}

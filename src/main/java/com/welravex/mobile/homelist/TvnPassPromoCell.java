/*
 * A view that inflates its own promo layout. Each constructor passes on to the three-argument one,
 * which calls init. init adds the inflated layout as a child, gives the cell full-width,
 * wrap-content params, binds the child views through ButterKnife, and then sets their first state.
 * Both margin spacers start hidden and can be shown later. A tap on the remove button is passed to
 * whatever OnRemoveCellListener is set at that moment.
 */
package com.welravex.mobile.homelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;

public class TvnPassPromoCell extends ConstraintLayout {
    private static final int LAYOUT_ID = R.layout.cell_tvnpasspromo;

    @BindView(R.id.margin_top)
    View marginTopView;
    @BindView(R.id.margin_bottom)
    View marginBottomView;
    @BindView(R.id.remove_cell)
    Button removeCellView;

    /**
     * The listener is read when the button is clicked, not when it is wired. It can therefore be
     * set or replaced after construction, and a null listener makes the click do nothing.
     */
    private OnRemoveCellListener onRemoveCellListener;
    public interface OnRemoveCellListener{
        void onRemoveCell();
    }
    public void setOnRemoveCellListener(OnRemoveCellListener onRemoveCellListener) {
        this.onRemoveCellListener = onRemoveCellListener;
    }

    public TvnPassPromoCell(Context context) {
        this(context, null);
    }

    public TvnPassPromoCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvnPassPromoCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The order matters. The layout must be added before ButterKnife.bind so the ids can be found
     * among this view's children, and binding must come before initViewsState, which uses the
     * bound fields. Any exception is printed and swallowed, which can leave the cell empty and its
     * fields null.
     */
    private void init(Context context) {
        try {
            View layout = inflateView(context);
            addView(layout);
            setLayoutParams(buildLayoutParams());
            ButterKnife.bind(this);
            initViewsState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewsState() {
        marginTopView.setVisibility(GONE);
        marginBottomView.setVisibility(GONE);
        removeCellView.setOnClickListener(view -> {
            if (onRemoveCellListener != null)
                onRemoveCellListener.onRemoveCell();
        });
    }

    /**
     * This throws when the system returns no inflater, and init catches the exception.
     */
    private View inflateView(Context context) throws Exception {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            throw new Exception("Promotion cell couldn't been inflated because Inflater is null");

        // attachToRoot is false, so the inflated view is returned rather than attached, and init
        // adds it explicitly.
        return inflater.inflate(LAYOUT_ID, this, false);
    }

    private ViewGroup.LayoutParams buildLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This relies on init having bound marginTopView. If init failed, the field is null.
     */
    public void showTopMargin(){
        marginTopView.setVisibility(VISIBLE);
    }

    public void showBottomMargin(){
        marginBottomView.setVisibility(VISIBLE);
    }
}

/*
 * Wires a StandardBoardHolder to its layout by assigning every @BindView field from the source
 * view, and later clears them. The constructor looks up each required view by id; a missing id or
 * a view of the wrong class makes ButterKnife throw, and the quoted field name appears in that
 * message. unbind clears the target reference before nulling the fields, so it can succeed only
 * once.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

/**
 * Binding for {@link StandardBoardHolder}
 */
public class StandardBoardHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind; this marks the binding as spent.
     */
    private StandardBoardHolder target;

    public StandardBoardHolder_ViewBinding(StandardBoardHolder target, View source) {
        this.target = target;

        // Views used only for visibility or background stay plain View; the others are checked
        // against their declared class.
        target.topMarginView = Utils.findRequiredView(source, R.id.board_margin_top, "field 'topMarginView'");
        target.bottomMarginView = Utils.findRequiredView(source, R.id.board_margin_bottom, "field 'bottomMarginView'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.board_image, "field 'imageView'", ImageView.class);
        target.videoWatermarkView = Utils.findRequiredViewAsType(source, R.id.board_video_watermark, "field 'videoWatermarkView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.board_title, "field 'titleView'", TVNTextView.class);
        target.subtitleView = Utils.findRequiredViewAsType(source, R.id.board_subtitle, "field 'subtitleView'", TVNTextView.class);
        target.cellContainerView = Utils.findRequiredViewAsType(source, R.id.board_container, "field 'cellContainerView'", RelativeLayout.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider_board, "field 'dividerView'");
    }

    @Override
    public void unbind() {
        StandardBoardHolder target = this.target;
        // A second unbind finds the target already null and fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so a repeated call hits the check above.
        this.target = null;

        target.topMarginView = null;
        target.bottomMarginView = null;
        target.imageView = null;
        target.videoWatermarkView = null;
        target.titleView = null;
        target.subtitleView = null;
        target.cellContainerView = null;
        target.dividerView = null;
    }
}

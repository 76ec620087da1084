/*
 * Connects TvnPassPromoCell's three view fields to child views found by id, and clears them again
 * on unbind. The one-argument constructor searches the cell itself. The description strings passed
 * to Utils name the field in the error raised when a required view is absent.
 */
package com.welravex.mobile.homelist;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class TvnPassPromoCell_ViewBinding implements Unbinder {
  private TvnPassPromoCell target;

  public TvnPassPromoCell_ViewBinding(TvnPassPromoCell target) {
    this(target, target);
  }

  public TvnPassPromoCell_ViewBinding(TvnPassPromoCell target, View source) {
    this.target = target;

    target.marginTopView = Utils.findRequiredView(source, R.id.margin_top, "field 'marginTopView'");
    target.marginBottomView = Utils.findRequiredView(source, R.id.margin_bottom, "field 'marginBottomView'");
    target.removeCellView = Utils.findRequiredViewAsType(source, R.id.remove_cell, "field 'removeCellView'", Button.class);
  }

  @Override
  public void unbind() {
    TvnPassPromoCell target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginTopView = null;
    target.marginBottomView = null;
    target.removeCellView = null;
  }
}

/*
 * Assigns the promotion cell's four view fields by id from a source view; the one-argument
 * constructor uses the cell itself as the source. A required view that is absent makes lookup fail
 * at construction. unbind nulls the fields and may run once, since a second call throws.
 */
package com.welravex.mobile.homelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class PromotionCell_ViewBinding implements Unbinder {
  private PromotionCell target;

  public PromotionCell_ViewBinding(PromotionCell target) {
    this(target, target);
  }

  public PromotionCell_ViewBinding(PromotionCell target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_promo, "field 'imageView'", ImageView.class);
    target.marginTopView = Utils.findRequiredView(source, R.id.margin_top, "field 'marginTopView'");
    target.marginBottomView = Utils.findRequiredView(source, R.id.margin_bottom, "field 'marginBottomView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionCell target = this.target;
    // Clearing target first makes any repeated unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.marginTopView = null;
    target.marginBottomView = null;
    target.titleView = null;
  }
}

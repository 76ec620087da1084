/*
 * Fills HighlightBoardHolder's image, two text views and two spacer views by id, and nulls all
 * five on unbind. Fields declared as ImageView or TVNTextView are also type-checked.
 * ButterKnife.bind in the holder's constructor creates this binder, and a row view missing any of
 * these ids makes that construction fail.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class HighlightBoardHolder_ViewBinding implements Unbinder {
  private HighlightBoardHolder target;

  public HighlightBoardHolder_ViewBinding(HighlightBoardHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_high_board_holder, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_board_holder, "field 'titleView'", TVNTextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_board_holder, "field 'subtitleView'", TVNTextView.class);
    // The spacer fields are plain View, so the untyped lookup is enough for them.
    target.topMarginView = Utils.findRequiredView(source, R.id.margin_top_high_board_holder, "field 'topMarginView'");
    target.bottomMarginView = Utils.findRequiredView(source, R.id.margin_bottom_high_board_holder, "field 'bottomMarginView'");
  }

  @Override
  public void unbind() {
    HighlightBoardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard above and clearing target here make unbind single-use.
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.topMarginView = null;
    target.bottomMarginView = null;
  }
}

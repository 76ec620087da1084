/*
 * Fills BigLinkBoardHolder's three view fields by looking up ids in the row view, and nulls them
 * again on unbind. ButterKnife.bind in the holder's constructor creates this binder.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class BigLinkBoardHolder_ViewBinding implements Unbinder {
  private BigLinkBoardHolder target;

  public BigLinkBoardHolder_ViewBinding(BigLinkBoardHolder target, View source) {
    this.target = target;

    target.topMarginView = Utils.findRequiredView(source, R.id.board_margin_top, "field 'topMarginView'");
    target.bottomMarginView = Utils.findRequiredView(source, R.id.board_margin_bottom, "field 'bottomMarginView'");
    // The typed lookup also checks that the view is a TVNTextView, not just that the id exists.
    target.bigLinkView = Utils.findRequiredViewAsType(source, R.id.board_biglink, "field 'bigLinkView'", TVNTextView.class);
  }

  @Override
  public void unbind() {
    BigLinkBoardHolder target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMarginView = null;
    target.bottomMarginView = null;
    target.bigLinkView = null;
  }
}

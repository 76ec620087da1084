/*
 * Resolves the header's title and its two divider views by id into GroupHeaderBoardHolder's
 * fields, and unbind nulls them. The fields named topMarginView and bottomMarginView hold the
 * layout's divider views.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class GroupHeaderBoardHolder_ViewBinding implements Unbinder {
  private GroupHeaderBoardHolder target;

  public GroupHeaderBoardHolder_ViewBinding(GroupHeaderBoardHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.board_title, "field 'titleView'", TVNTextView.class);
    target.topMarginView = Utils.findRequiredView(source, R.id.board_divider_top, "field 'topMarginView'");
    target.bottomMarginView = Utils.findRequiredView(source, R.id.board_divider_bottom, "field 'bottomMarginView'");
  }

  @Override
  public void unbind() {
    GroupHeaderBoardHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.topMarginView = null;
    target.bottomMarginView = null;
  }
}

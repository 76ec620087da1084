/*
 * Looks up the label, text and image views of a breaking-news row by id, checks their types and
 * stores them in the holder's fields. unbind clears those fields and can run only once.
 * ButterKnife.bind in the holder's constructor creates this binder.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class BreakingNewsBoardHolder_ViewBinding implements Unbinder {
  private BreakingNewsBoardHolder target;

  public BreakingNewsBoardHolder_ViewBinding(BreakingNewsBoardHolder target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TVNTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text, "field 'titleView'", TVNTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BreakingNewsBoardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind hits the guard above.
    this.target = null;

    target.labelView = null;
    target.titleView = null;
    target.imageView = null;
  }
}

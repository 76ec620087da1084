/*
 * Wires HighlightsHeaderHolder's titleView from its row view on construction and clears it on
 * unbind, following the Butter Knife binder pattern.
 */
package com.welravex.mobile.tvnplusHighlights.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

/**
 * Finds the title view by id. findRequiredViewAsType throws if the view is missing or has another
 * type.
 */
public class HighlightsHeaderHolder_ViewBinding implements Unbinder {
  private HighlightsHeaderHolder target;

  @UiThread
  public HighlightsHeaderHolder_ViewBinding(HighlightsHeaderHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    HighlightsHeaderHolder target = this.target;
    // A second unbind throws, since target is nulled right below; the local copy still lets the
    // view field be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}

/*
 * Fills WidgetActivity's errorView and fragmentContainer by looking up their ids in a view tree,
 * and clears them again on unbind. Each lookup fails if the id is missing or points to a view of
 * another type.
 */
package com.welravex.mobile.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class WidgetActivity_ViewBinding implements Unbinder {
  private WidgetActivity target;

  @UiThread
  public WidgetActivity_ViewBinding(WidgetActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WidgetActivity_ViewBinding(WidgetActivity target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_widget, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WidgetActivity target = this.target;
    // Because the first unbind nulls target, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.fragmentContainer = null;
  }
}

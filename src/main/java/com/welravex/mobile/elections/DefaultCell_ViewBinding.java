/*
 * Assigns and clears the icon and title fields of a DefaultCell by looking up required views in a
 * source hierarchy. unbind releases both fields and may be called only once per binding.
 */
package com.welravex.mobile.elections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class DefaultCell_ViewBinding implements Unbinder {
  private DefaultCell target;

  @UiThread
  public DefaultCell_ViewBinding(DefaultCell target) {
    // The one-argument form searches the cell itself as the view hierarchy.
    this(target, target);
  }

  @UiThread
  public DefaultCell_ViewBinding(DefaultCell target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultCell target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
  }
}

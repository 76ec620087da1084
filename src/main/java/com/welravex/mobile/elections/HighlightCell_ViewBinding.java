/*
 * Wires the three view fields of a HighlightCell and later clears them. The constructor looks up
 * each id under the source view and throws if a view is absent or of the wrong type. unbind nulls
 * the fields and the target, so a second call throws IllegalStateException.
 */
package com.welravex.mobile.elections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class HighlightCell_ViewBinding implements Unbinder {
  private HighlightCell target;

  public HighlightCell_ViewBinding(HighlightCell target) {
    this(target, target);
  }

  public HighlightCell_ViewBinding(HighlightCell target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    HighlightCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.descriptionView = null;
  }
}

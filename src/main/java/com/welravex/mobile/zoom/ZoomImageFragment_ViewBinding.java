/*
 * Assigns ZoomImageFragment's imageView, loadingView and errorView from its inflated layout and
 * clears them on unbind. Each lookup fails if its id is absent or points to a view of another
 * type, so the layout must hold a PhotoView, a ProgressBar and a TextView under these ids.
 */
package com.welravex.mobile.zoom;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.welravex.R;

public class ZoomImageFragment_ViewBinding implements Unbinder {
  private ZoomImageFragment target;

  @UiThread
  public ZoomImageFragment_ViewBinding(ZoomImageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_zoom, "field 'imageView'", PhotoView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_zoom, "field 'loadingView'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_zoom, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    ZoomImageFragment target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.loadingView = null;
    target.errorView = null;
  }
}

/*
 * Assigns WidgetFragment's webView, errorView and loadingView from the inflated fragment view and
 * nulls them on unbind. Each lookup fails when its id is missing or points to a view of another
 * type, so the layout must contain all three.
 */
package com.welravex.mobile.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class WidgetFragment_ViewBinding implements Unbinder {
  private WidgetFragment target;

  @UiThread
  public WidgetFragment_ViewBinding(WidgetFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_widget, "field 'webView'", WebView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WidgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.webView = null;
    target.errorView = null;
    target.loadingView = null;
  }
}

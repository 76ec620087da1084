/*
 * Binds WebviewFragment's web view and error text to their layout IDs and nulls both on unbind,
 * which throws if called a second time.
 */
package com.welravex.mobile.contentdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  public WebviewFragment_ViewBinding(WebviewFragment target, View source) {
    this.target = target;

    // Both lookups are required, so binding fails if either view is missing or has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'webView'", WebView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorTextView = null;
  }
}

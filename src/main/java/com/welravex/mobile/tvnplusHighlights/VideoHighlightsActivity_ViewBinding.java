/*
 * Binds and clears the five view fields of VideoHighlightsActivity. The one-argument constructor
 * searches the window's decor view, while the two-argument one looks up each id under source and
 * requires that it exists with the stated type, so a missing or mistyped view fails at bind time.
 * unbind nulls every field.
 */
package com.welravex.mobile.tvnplusHighlights;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class VideoHighlightsActivity_ViewBinding implements Unbinder {
  private VideoHighlightsActivity target;

  @UiThread
  public VideoHighlightsActivity_ViewBinding(VideoHighlightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHighlightsActivity_ViewBinding(VideoHighlightsActivity target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_highlights, "field 'toolbarView'", Toolbar.class);
    target.backButtonView = Utils.findRequiredViewAsType(source, R.id.backbutton, "field 'backButtonView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoHighlightsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.backButtonView = null;
    target.recyclerView = null;
    target.errorView = null;
    target.loadingView = null;
  }
}

/*
 * ButterKnife binder for ContentDetailPagerActivity. The constructors look up each bound view by
 * id under the given root and assign it to the matching activity field, and unbind clears those
 * fields. ButterKnife.bind(this) in the activity creates one of these with the window decor view
 * as root.
 */
package com.welravex.mobile.contentdetail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class ContentDetailPagerActivity_ViewBinding implements Unbinder {
  private ContentDetailPagerActivity target;

  public ContentDetailPagerActivity_ViewBinding(ContentDetailPagerActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContentDetailPagerActivity_ViewBinding(ContentDetailPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has another type.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingView'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ContentViewPager.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContentDetailPagerActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.errorTextView = null;
    target.loadingView = null;
    target.viewPager = null;
    target.adContainer = null;
  }
}

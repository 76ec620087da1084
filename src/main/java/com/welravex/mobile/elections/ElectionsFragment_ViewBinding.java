/*
 * Assigns the recycler view, loading bar and error text of an ElectionsFragment from its inflated
 * view, and clears those fields on unbind. Only the two-argument constructor exists, so the caller
 * must supply the view to search.
 */
package com.welravex.mobile.elections;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

public class ElectionsFragment_ViewBinding implements Unbinder {
  private ElectionsFragment target;

  @UiThread
  public ElectionsFragment_ViewBinding(ElectionsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws instead of leaving
    // the field null.
    target.errorDescriptionView = Utils.findRequiredViewAsType(source, R.id.description_error_elections, "field 'errorDescriptionView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_elections, "field 'loadingView'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionsFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorDescriptionView = null;
    target.loadingView = null;
    target.recyclerView = null;
  }
}

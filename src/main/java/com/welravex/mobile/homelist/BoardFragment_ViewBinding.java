/*
 * Butter Knife binding that fills BoardFragment's four @BindView fields from the inflated view and
 * clears them again in unbind. findRequiredViewAsType fails when an id is absent or has the wrong
 * type, naming the field in its message.
 */
package com.welravex.mobile.homelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class BoardFragment_ViewBinding implements Unbinder {
  private BoardFragment target;

  public BoardFragment_ViewBinding(BoardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_board, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view_board, "field 'errorView'", TVNTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_board, "field 'loadingView'", ProgressBar.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'viewGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BoardFragment target = this.target;
    // Unbinding can happen only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null until a new bind runs.
    target.recyclerView = null;
    target.errorView = null;
    target.loadingView = null;
    target.viewGroup = null;
  }
}

/*
 * Wires HighlightsCarouselHolder's recyclerView from its row view when constructed and clears it
 * on unbind, so the holder drops its view reference.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

/**
 * Finds the carousel's RecyclerView by id. findRequiredViewAsType throws if the view is missing or
 * has another type.
 */
public class HighlightsCarouselHolder_ViewBinding implements Unbinder {
  private HighlightsCarouselHolder target;

  @UiThread
  public HighlightsCarouselHolder_ViewBinding(HighlightsCarouselHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighlightsCarouselHolder target = this.target;
    // Unbind runs once: target is nulled right after this check, so any later call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

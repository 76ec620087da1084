/*
 * Shows a list of ListItemInterface rows of several kinds and passes their clicks outward. Each
 * item reports its cell type through the HolderFactoryInterface. That type is inflated as a layout
 * resource, and the factory turns the view into the matching BaseViewHolder. The adapter registers
 * itself on each bound holder and forwards item and share clicks to the single
 * OnRecyclerAdapterClickListener set from outside. Clicks are dropped while no listener is set.
 */
package com.welravex.mobile.mostviewed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.mobile.mostviewed.cells.ListItemInterface;
import com.welravex.mobile.mostviewed.holders.BaseViewHolder;
import com.welravex.mobile.mostviewed.holders.HolderFactoryInterface;

import java.util.ArrayList;
import java.util.List;

public class MostViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements BaseViewHolder.OnHolderClickListener {
  private List<ListItemInterface> items = new ArrayList<>();
  private HolderFactoryInterface holderFactory;
  private OnRecyclerAdapterClickListener listener;

  public MostViewAdapter(HolderFactoryInterface holderFactory) {
    this.holderFactory = holderFactory;
  }

  /**
   * Replaces the current list with the caller's list, keeping that list without copying it, and
   * redraws everything. Nothing is added to the old items.
   */
  public void appendData(List<ListItemInterface> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // The returned type goes straight to inflate in onCreateViewHolder, so it has to be a layout
    // resource id.
    return items.get(position).getCellType(holderFactory);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(viewType, parent, false);
    return holderFactory.getHolder(view, viewType);
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    holder.bind(items.get(position));
    // Set again on every bind because holders are reused across positions.
    holder.setOnHolderClickListener(this);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onHolderClick(ListItemInterface item) {
    if (listener != null) {
      listener.onRecyclerItemClick(item);
    }
  }

  @Override
  public void onShareClick(ListItemInterface item) {
    if (listener != null) {
      listener.onRecyclerShareClick(item);
    }
  }

  public void setOnRecyclerAdapterClick(OnRecyclerAdapterClickListener listener) {
    this.listener = listener;
  }

  public interface OnRecyclerAdapterClickListener {
    void onRecyclerItemClick(ListItemInterface item);
    void onRecyclerShareClick(ListItemInterface item);
  }
}

/*
 * A RecyclerView adapter over the highlight view models. Each item gives its own view type by
 * asking the holder factory. The factory then creates the holder for that type, and the holder
 * binds the item at that position. The list starts empty, so the adapter shows no rows until
 * appendData is called.
 */
package com.welravex.mobile.tvnplusHighlights;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.mobile.tvnplusHighlights.holders.BaseViewHolder;
import com.welravex.mobile.tvnplusHighlights.holders.HighlightHolderFactoryInterface;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import java.util.ArrayList;
import java.util.List;

class VerticalAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private HighlightHolderFactoryInterface holderFactory;
    private List<HighlightItem> items = new ArrayList<>();

    public VerticalAdapter(HighlightHolderFactoryInterface holderFactory) {
        this.holderFactory = holderFactory;
    }

    public void appendData(List<HighlightItem> items) {
        // Replaces the list instead of adding to it, and nothing here notifies the RecyclerView,
        // so a refresh has to be requested separately.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        HighlightItem model = items.get(position);
        // The item picks its cell type through the factory, so the same factory keeps the int ids
        // that onCreateViewHolder receives.
        return model.getCellType(holderFactory);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return holderFactory.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final HighlightItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

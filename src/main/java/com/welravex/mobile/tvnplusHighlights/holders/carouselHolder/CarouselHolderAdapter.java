/*
 * Feeds a list of carousel items into a horizontal RecyclerView, one CarouselHolder per item. The
 * view type is the layout id, so onCreateViewHolder inflates it directly.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.tvnplusHighlights.holders.carouselHolder.holders.CarouselHolder;
import com.welravex.mobile.tvnplusHighlights.viewmodels.CarouselItem;

import java.util.ArrayList;
import java.util.List;

public class CarouselHolderAdapter extends RecyclerView.Adapter<CarouselHolder> {

    private List<CarouselItem> items = new ArrayList<>();

    public void appendItems(List<CarouselItem> items){
        // Replaces the current list with the given one rather than adding to it, then redraws
        // every row. The list is kept by reference, so later changes the caller makes to it show
        // through.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public CarouselHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CarouselHolder(view);
    }

    @Override
    public void onBindViewHolder(CarouselHolder holder, int position) {
        CarouselItem data = items.get(position);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position reports the same layout id, which onCreateViewHolder then inflates.
     */
    public int getItemViewType(int position){
        return CarouselHolder.LAYOUT_ID;
    }
}

/*
 * Feeds election items to a RecyclerView, picking each row's holder from the item's type and
 * passing every bound holder the stored fragmentPosition. Data and position are set from outside
 * before rows bind. items starts as an empty list, so the count is zero until data is supplied.
 */
package com.welravex.mobile.elections;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravex.mobile.elections.holders.ElectionHolder;
import com.welravex.mobile.elections.holders.HolderFactory;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<ElectionHolder> {

    private List<ElectionsItem> items = new ArrayList<>();
    private int fragmentPosition;

    public void appendData(List<ElectionsItem> data) {
        items = data;
    }

    public void setPosition(int position) {
        this.fragmentPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, so HolderFactory receives it in
        // onCreateViewHolder.
        ElectionsItem item = items.get(position);
        return item.getType();
    }

    @NonNull
    @Override
    public ElectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderFactory().getHolderForViewType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ElectionHolder holder, int position) {
        ElectionsItem current = items.get(position);
        holder.bind(current, fragmentPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

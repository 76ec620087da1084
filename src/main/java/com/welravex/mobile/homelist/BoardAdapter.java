/*
 * Shows a list of HomeListItem rows in a RecyclerView, while a BoardHolderFactoryInterface decides
 * both the view type of each item and the holder created for that type. Every holder is bound with
 * its item and the pager position of the owning page. The list is swapped whole by appendData, or
 * shrunk one row at a time by removeCell.
 */
package com.welravex.mobile.homelist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.mobile.homelist.cells.HomeListItem;
import com.welravex.mobile.homelist.holders.BaseViewHolder;
import com.welravex.mobile.homelist.holders.BoardHolderFactoryInterface;

import java.util.ArrayList;
import java.util.List;

public class BoardAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HomeListItem> items = new ArrayList<>();
    /**
     * Passed to every bind; it stays 0 until setPosition is called, so it must be set before rows
     * are bound.
     */
    private int fragmentPosition;
    private BoardHolderFactoryInterface holderFactory;

    public BoardAdapter(BoardHolderFactoryInterface holderFactory) {
        this.holderFactory = holderFactory;
    }

    public void setPosition(int fragmentPosition){
        this.fragmentPosition = fragmentPosition;
    }

    /**
     * Replaces the whole list with the caller's own list object, which is kept and not copied, and
     * then redraws every row.
     */
    public void appendData(List<HomeListItem> items){
        this.items = items;
        notifyDataSetChanged();
    }
    public List<HomeListItem> getItems(){
        return items;
    }

    /**
     * Removes from the same list getItems returns and notifies only that row; a position outside
     * 0..size-1 makes List.remove throw IndexOutOfBoundsException.
     */
    public void removeCell(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item picks its type through the factory, and onCreateViewHolder hands that type
        // back to the same factory, so the two must agree.
        return items.get(position).getCellType(holderFactory);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), fragmentPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

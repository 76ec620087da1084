package com.welravex.mobile.mostviewed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.mobile.mostviewed.cells.ListItemInterface;

/**
 * Base of the most-viewed rows. Each holder binds one item class and reports taps to the
 * listener set by the adapter.
 */
public abstract class BaseViewHolder<T extends ListItemInterface> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public abstract void setOnHolderClickListener(OnHolderClickListener listener);

    /**
     * Row taps and taps on a row's share area go to separate callbacks.
     */
    public interface OnHolderClickListener {
        void onHolderClick(ListItemInterface item);

        void onShareClick(ListItemInterface item);
    }
}

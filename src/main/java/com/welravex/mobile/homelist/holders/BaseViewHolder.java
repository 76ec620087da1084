package com.welravex.mobile.homelist.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of every board row holder. BoardAdapter calls bind with the row's item and the position of
 * the board page in the home pager.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int fragmentPosition);
}

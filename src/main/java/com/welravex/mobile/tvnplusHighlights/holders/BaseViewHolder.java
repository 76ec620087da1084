package com.welravex.mobile.tvnplusHighlights.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the highlight rows. Each holder shows one kind of highlight item.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T data);
}

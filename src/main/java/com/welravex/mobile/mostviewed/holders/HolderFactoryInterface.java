/*
 * Double-dispatch contract: each item calls the getType overload for its own class, and getHolder
 * turns the returned type back into a holder.
 */
package com.welravex.mobile.mostviewed.holders;

import android.view.View;

import com.welravex.mobile.mostviewed.cells.DefaultItem;
import com.welravex.mobile.mostviewed.cells.HeaderItem;

public interface HolderFactoryInterface {
    BaseViewHolder getHolder(View itemView, int type);

    int getType(DefaultItem item);

    int getType(HeaderItem item);
}

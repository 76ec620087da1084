/*
 * Base for election row holders, pairing a RecyclerView.ViewHolder with the bind contract the
 * adapter calls.
 */
package com.welravex.mobile.elections.holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ElectionHolder extends RecyclerView.ViewHolder implements ElectionsHolderInterface {

    public ElectionHolder(@NonNull View itemView) {
        super(itemView);
    }
}

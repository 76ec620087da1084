/*
 * Maps items to layout resource ids, and ids back to holders, using the layout id itself as the
 * view type.
 */
package com.welravex.mobile.mostviewed.holders;

import android.view.View;

import com.welravex.R;
import com.welravex.mobile.mostviewed.cells.DefaultItem;
import com.welravex.mobile.mostviewed.cells.HeaderItem;

public class HolderFactory implements HolderFactoryInterface {
    @Override
    public BaseViewHolder getHolder(View itemView, int type) {
        // Only the header layout id is matched. Any other type, unknown ones included, yields a
        // DefaultHolder with a new PicassoImageInjector.
        if (type == HeaderHolder.LAYOUT_ID) {
            return new HeaderHolder(itemView);
        } else {
            return new DefaultHolder(itemView, new PicassoImageInjector());
        }
    }

    @Override
    public int getType(DefaultItem item) {
        return DefaultHolder.LAYOUT_ID;
    }

    @Override
    public int getType(HeaderItem item) {
        return HeaderHolder.LAYOUT_ID;
    }
}

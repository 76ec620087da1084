/*
 * Assigns UrgentBoardHolder's title and subtitle TextViews from the source view and nulls them on
 * unbind. Each lookup throws if the id is missing or the view is not a TextView. unbind clears the
 * target first, so a second call throws.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;

/**
 * Binding for {@link UrgentBoardHolder}
 */
public class UrgentBoardHolder_ViewBinding implements Unbinder {

    private UrgentBoardHolder target;

    public UrgentBoardHolder_ViewBinding(UrgentBoardHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'subtitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        UrgentBoardHolder target = this.target;
        if (target == null) {
            // Guards against unbinding twice.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleView = null;
        target.subtitleView = null;
    }
}

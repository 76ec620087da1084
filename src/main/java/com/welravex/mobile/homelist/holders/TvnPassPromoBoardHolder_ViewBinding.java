/*
 * Binds TvnPassPromoBoardHolder's main frame and routes its clicks to onClickContainerView through
 * a DebouncingOnClickListener. The same view is kept in view2131231179 so unbind can remove the
 * listener. unbind works once; a second call throws.
 */
package com.welravex.mobile.homelist.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravex.R;

public class TvnPassPromoBoardHolder_ViewBinding implements Unbinder {

    private TvnPassPromoBoardHolder target;

    private View view2131231179;

    public TvnPassPromoBoardHolder_ViewBinding(final TvnPassPromoBoardHolder target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no main_frame view; the message names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.main_frame, "field 'cellContainerView' and method 'onClickContainerView'");
        target.cellContainerView = view;
        view2131231179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickContainerView();
            }
        });
    }

    @Override
    public void unbind() {
        TvnPassPromoBoardHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.cellContainerView = null;

        // Removing the listener stops later clicks from reaching a holder that is no longer bound.
        view2131231179.setOnClickListener(null);
        view2131231179 = null;
    }
}

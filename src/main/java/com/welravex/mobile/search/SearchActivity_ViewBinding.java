/*
 * Assigns SearchActivity's headerSearchView and searchFrameContainer fields to views found by id,
 * failing through Utils when a view is missing or has another type, and nulls both fields in
 * unbind.
 */
package com.welravex.mobile.search;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.persistentsearchview.PersistentSearchView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.headerSearchView = Utils.findRequiredViewAsType(source, R.id.psv_searchview, "field 'headerSearchView'", PersistentSearchView.class);
        target.searchFrameContainer = Utils.findRequiredViewAsType(source, R.id.search_frame, "field 'searchFrameContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Only one unbind is allowed, because target is set to null on the first call and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerSearchView = null;
        target.searchFrameContainer = null;
    }
}

/*
 * Hosts a screen that shows either a web widget fragment or an error text, chosen by
 * WidgetActivityPresenter from the activity's layout parameters. onCreate binds the annotated
 * views, then hands the parameter string to a new presenter. The presenter calls back through
 * WidgetActivityScreen to show the back button and then calls either showFragment or showError.
 */
package com.welravex.mobile.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;

public class WidgetActivity extends TVNActivity implements WidgetActivityScreen {

    public static final String ACTIVITY_ID = "TVN_LAYOUT_WIDGET";
    public static final String EXTRA_URL_ID = "widget";

    @BindView(R.id.fragment_widget) FrameLayout fragmentContainer;
    @BindView(R.id.error) TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget);
        // Must run before the presenter is created, because its callbacks touch fragmentContainer
        // and errorView, which stay null until bound.
        ButterKnife.bind(this);

        // The presenter is not kept in a field; all of its work happens inside this bind call.
        new WidgetActivityPresenter(this).bind(getLayoutParams());
    }

    @Override
    public void showActionBarBackButton() {
        ActionBar actionBar = getSupportActionBar();

        // With no support action bar, the back button is simply skipped.
        if (actionBar == null) return;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showFragment(String url){
        // The error text and the container are shown one at a time; showError does the reverse
        // swap.
        errorView.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        // Each call replaces any fragment in the container with a new one.
        WidgetFragment fragment = WidgetFragment.newInstance(url);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_widget, fragment)
                .commit();
    }

    @Override
    public void showError(String message) {
        fragmentContainer.setVisibility(View.GONE);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}

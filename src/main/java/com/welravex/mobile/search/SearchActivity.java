/*
 * Builds a search screen from a PersistentSearchView header and a TVNSearchFragment in
 * search_frame, with this activity listening to both. While the user edits, the typed text goes to
 * the fragment as a recent query. A submitted search sets the header text and the fragment's
 * query, hides the keyboard and reports the term to TrackingManager. Back first returns the header
 * from editing or search to normal, and only the next back leaves the screen. onCreate binds the
 * views before mounting because mountSearchFragment uses headerSearchView.
 */
package com.welravex.mobile.search;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.programs.TVNSearchFragment;
import com.welravex.mobile.views.persistentsearchview.PersistentSearchView;
import com.welravex.mobile.views.persistentsearchview.PersistentSearchViewListener;
import com.welravex.support.tracking.TrackingManager;

public class SearchActivity extends AppCompatActivity implements PersistentSearchViewListener {

    @BindView(R.id.search_frame) FrameLayout searchFrameContainer;
    @BindView(R.id.psv_searchview) PersistentSearchView headerSearchView;

    private TVNSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        mountSearchFragment();
        mountToolbar();

    }

    @Override
    protected void onResume() {

        super.onResume();

        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.search);

        headerSearchView.setFocus();

    }

    private void mountSearchFragment() {

        // After recreation the fragment manager restores the fragment into the container, so it is
        // reused instead of adding a second copy; listener references do not survive recreation,
        // so both listeners are set on every call.
        searchFragment = (TVNSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_frame);
        if (searchFragment == null) {
            searchFragment = TVNSearchFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_frame, searchFragment, null)
                    .disallowAddToBackStack().commit();
        }

        headerSearchView.setSearchListener(this);
        searchFragment.setSearchListener(this);
    }

    private void mountToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

    }

    @Override
    public void onBackPressed() {

        final PersistentSearchView.SearchViewState searchViewState = headerSearchView.getCurrentState();

        // EDITING and SEARCH are consumed here by resetting the header to NORMAL; NORMAL, or a
        // null state, falls through so the activity handles back as usual.
        if (searchViewState != null) {
            switch (searchViewState) {
                case EDITING:
                case SEARCH:
                    headerSearchView.setCurrentState(PersistentSearchView.SearchViewState.NORMAL);
                    return;
            }
        }

        super.onBackPressed();

    }

    @Override
    public void onChangeSearchState(PersistentSearchView.SearchViewState oldState, PersistentSearchView.SearchViewState newState) {

        // Returning to NORMAL hides the keyboard, and entering EDITING pushes the current header
        // text to the fragment at once, so text typed earlier is reflected; SEARCH needs nothing
        // here because onSearch handles submission.
        switch (newState) {
            case NORMAL:
                closeKeyboard();
                break;
            case EDITING:
                onSearchTermChanged(headerSearchView.getSearchText());
                break;
            case SEARCH:
                break;
        }

    }

    @Override
    public void onSearchTermChanged(String searchValue) {
        searchFragment.setRecentQuery(searchValue);
    }

    @Override
    public void onSearch(String value) {

        headerSearchView.setSearchString(value);
        searchFragment.setSearchQuery(value);
        closeKeyboard();
        TrackingManager.getInstance().searchText(value);

    }

    @Override
    public boolean onSearchEditBackPressed() {
        // Back pressed inside the edit field closes the whole screen rather than only leaving edit
        // mode.
        finish();
        return false;
    }

    private void closeKeyboard() {

        // Hiding the keyboard needs the window token of a focused view, so nothing happens when no
        // view has focus.
        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}

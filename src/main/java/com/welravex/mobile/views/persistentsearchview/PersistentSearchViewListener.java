/*
 * Callbacks from PersistentSearchView for term edits, submitted searches, state transitions and
 * back presses in the search field.
 */
package com.welravex.mobile.views.persistentsearchview;

public interface PersistentSearchViewListener {

    public void onSearchTermChanged(String term);

    public void onSearch(String string);

    public void onChangeSearchState(PersistentSearchView.SearchViewState oldState, PersistentSearchView.SearchViewState newState);

    public boolean onSearchEditBackPressed();

}

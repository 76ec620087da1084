/*
 * Exercises the search screen opened from the home's search icon. type sets the field text. search
 * also fires the keyboard's search action and waits for the progress bar to stop being visible.
 * rows reads the texts of laid-out rows by a text view id, which tells result rows from
 * recent-search rows. The tests check results, the recent-search list and its filtering, opening a
 * result and the no-match message.
 */
package com.welravex.mobile.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentdetail.ContentDetailPagerActivity;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {

    private SearchActivity openSearch() {
        TVNHomeActivity home = startHome();
        home.findViewById(R.id.iv_search).performClick();
        return follow(home);
    }

    private static void type(SearchActivity search, String text) {
        EditText field = search.findViewById(R.id.et_persistent);
        field.setText(text);
        waitFor(() -> true);
    }

    private static void search(SearchActivity search, String text) {
        type(search, text);
        ((EditText) search.findViewById(R.id.et_persistent)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The progress bar serves as the end-of-search signal; if it is never visible, the wait
        // ends at once.
        waitFor(() -> search.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
    }

    /** The texts of the rows shown, with the id of their text view. */
    private static List<String> rows(SearchActivity search, int textId) {
        RecyclerView list = search.findViewById(R.id.rv_pagelist_search);
        // Rows are read only once no layout is pending, so the children reflect the latest list.
        waitFor(() -> !list.isLayoutRequested());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // A child that lacks the requested text view is skipped, so one id picks out one kind
            // of row.
            if (text != null) {
                rows.add(text.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void searchShowsMatchesKeepsRecentSearchesAndOpensTheDetail() {
        SearchActivity search = openSearch();
        search(search, "presupuesto");
        assertEquals("[Asamblea aprueba el presupuesto del próximo año]", rows(search, R.id.tv_text_search).toString());

        // After presupuesto, six more searches run with reforma repeated. The recents below show
        // five distinct entries, newest first: the repeat moves to the top and presupuesto is no
        // longer shown.
        for (String text : new String[]{"reforma", "metro", "lluvias", "alcaldía", "selección", "reforma"}) {
            search(search, text);
        }
        type(search, "");
        assertEquals("[reforma, selección, alcaldía, lluvias, metro]", rows(search, R.id.tv_text_recent).toString());
        // Typing L keeps only recents containing an l in either case: selección, alcaldía and
        // lluvias match, while reforma and metro do not.
        type(search, "L");
        assertEquals("[selección, alcaldía, lluvias]", rows(search, R.id.tv_text_recent).toString());

        search(search, "tribunal");
        RecyclerView list = search.findViewById(R.id.rv_pagelist_search);
        // The first result row is tapped; the started intent carries the content id inside layout
        // params that TVNUrlHelper turns into a map.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ContentDetailPagerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TVNNWS20171117_0003", TVNUrlHelper.getParamRepresentationForString(
                detail.getStringExtra(TVNLayoutManager.kLayoutParamsKey)).get("contentId"));
    }

    @Test
    public void searchWithoutMatchSaysThereIsNothing() {
        SearchActivity search = openSearch();
        // A word with no match must show the error message view with the no-info text.
        search(search, "xilófono");
        TextView message = search.findViewById(R.id.tv_error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(search.getString(R.string.tvn_search_no_info_available), message.getText().toString());
    }
}

/*
 * Checks the elections dashboard, reached from the drawer row "Tu decisión" or from the home's
 * seventh tab. It verifies the four cells, the highlight built from a content, and what each cell
 * opens. Each cell click is checked through the started intent's class and one value parsed from
 * its layout params. A third test empties the server's election groups to see the no-data message,
 * then restores them in finally.
 */
package com.welravex.mobile.elections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.contentdetail.ContentDetailPagerActivity;
import com.welravex.mobile.contentlist.TVNContentListActivity;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.widget.WidgetActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import cms.Json;

public class ElectionsTest extends AppTest {

    @Test
    public void menuOpensTheDashboardWhoseCellsOpenWhatTheyLinkTo() {
        TVNHomeActivity home = startHome();
        drawerRow(home, "Tu decisión").performClick();
        ElectionsActivity elections = follow(home);
        RecyclerView grid = elections.findViewById(R.id.recyler_view);
        // The wait is for all four cells to be laid out, because cell() searches only the grid's
        // current children.
        waitFor(() -> grid.getChildCount() == 4);

        // The highlight: the content's section as its title, the content's title below.
        assertEquals("Política", text(grid.getChildAt(0), R.id.title));
        assertEquals("Gobierno presenta reforma al código electoral", text(grid.getChildAt(0), R.id.description));
        assertOpens(elections, grid.getChildAt(0), ContentDetailPagerActivity.class, "contentId", "TVNNWS20171117_0002");
        assertOpens(elections, cell(grid, "Noticias políticas"), TVNContentListActivity.class, "topicId", "1000200");
        // The widget URL is expected to be built from the tvn.baseUrl system property with the
        // https scheme.
        assertOpens(elections, cell(grid, "Resultados"), WidgetActivity.class, "widget", "https://" + host() + "/widgets/resultados.html");
    }

    @Test
    public void homeTabShowsTheDashboard() {
        TVNHomeActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tl_tabs_home);
        // The dashboard tab is expected at index 6, the last of seven tabs.
        waitFor(() -> tabs.getTabCount() == 7);
        assertEquals("Tu decisión", tabs.getTabAt(6).getText().toString());
        tabs.getTabAt(6).select();
        // grid(home) stays null until the tab's fragment has a view, hence the first check.
        waitFor(() -> grid(home) != null && grid(home).getChildCount() == 4);

        assertOpens(home, cell(grid(home), "La reforma"), ContentDetailPagerActivity.class, "contentId", "TVNNWS20171117_0002");
    }

    @Test
    public void noGroupsShowsThatThereIsNoData() {
        List<Object> groups = Json.list(Json.object(server.store().get("misc-elections.json")).get("groups"));
        // A copy is kept before clearing, because clear empties the very list the server serves.
        // addAll in finally puts the groups back.
        List<Object> stored = List.copyOf(groups);
        groups.clear();
        try {
            TVNHomeActivity home = startHome();
            drawerRow(home, "Tu decisión").performClick();
            ElectionsActivity elections = follow(home);
            TextView error = elections.findViewById(R.id.description_error_elections);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("No hay datos disponibles de las elecciones", error.getText().toString());
        } finally {
            groups.addAll(stored);
        }
    }

    /**
     * Clicks the cell, then checks the class of the next started screen and one key of the layout
     * params extra, parsed into a map.
     */
    private static void assertOpens(Activity from, View cell, Class<?> screen, String key, String value) {
        cell.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Map<String, String> params = TVNUrlHelper.getParamRepresentationForString(next.getStringExtra(TVNLayoutManager.kLayoutParamsKey));
        assertEquals(value, params.get(key));
    }

    /** The dashboard grid of the home's selected tab, once its view exists. */
    private static RecyclerView grid(TVNHomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof ElectionsFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recyler_view);
            }
        }
        return null;
    }

    /**
     * Returns the first child whose title view matches. Only laid-out children are searched, and a
     * missing title fails the test with an AssertionError.
     */
    private static View cell(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(text(grid.getChildAt(i), R.id.title))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("No cell " + title);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * Reads the host for the widget URL from a system property; the result is null if the property
     * is unset.
     */
    private static String host() {
        return System.getProperty("tvn.baseUrl");
    }
}

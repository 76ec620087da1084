/*
 * Checks the programs grid both as a tab of the home and as its own screen. grid waits for the
 * explore recycler view and for its adapter to hold items. cell scrolls a position into view and
 * waits for its view holder, and tap clicks that cell and describes the intent it started. A tap
 * yields either an explicit screen with its layout params or an implicit view intent to an address
 * on the test server.
 */
package com.welravex.mobile.programs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.Test;

public class ProgramsTest extends AppTest {

    private static RecyclerView grid(Activity screen) {
        // The view is looked up only once present, and items are awaited separately because a
        // present grid may still be empty.
        waitFor(() -> screen.findViewById(R.id.rv_pagelist_explora) != null);
        RecyclerView grid = screen.findViewById(R.id.rv_pagelist_explora);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** The cell at the position, scrolled into view. */
    private static View cell(RecyclerView grid, int position) {
        // An off-screen position has no view holder until it is laid out, so the scroll is
        // followed by a wait rather than an immediate lookup.
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a tap on the cell started, as "action uri" or "screen params". */
    private static String tap(Activity screen, RecyclerView grid, int position) {
        cell(grid, position).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // An intent without a component is implicit and is described by action and data; otherwise
        // it is described by simple class name and layout params. A click that starts nothing
        // leaves started null and throws here.
        return started.getComponent() == null ? started.getAction() + " " + started.getData()
                : started.getComponent().getClassName().replaceAll(".*\\.", "") + " "
                + started.getStringExtra(TVNLayoutManager.kLayoutParamsKey);
    }

    @Test
    public void homeTabAndScreenShowTheProgramsAndATapFollowsItsAction() {
        TVNHomeActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tl_tabs_home);
        // Seven tabs are awaited before the tab at index 5, the one holding the grid, is selected.
        waitFor(() -> tabs.getTabCount() == 7);
        tabs.getTabAt(5).select();
        RecyclerView grid = grid(home);

        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Gobierno presenta reforma al código electoral",
                ((TextView) cell(grid, 2).findViewById(R.id.tv_explora_title)).getText().toString());
        // Cell 1 has no subtitle, so its subtitle view must be GONE rather than shown empty.
        assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.tv_explora_subtitle).getVisibility());

        assertEquals("TVNContentListActivity {\"topicId\":\"1000100\"}", tap(home, grid, 0));
        assertEquals("ContentDetailPagerActivity {\"contentId\":\"TVNNWS20171117_0002\"}", tap(home, grid, 2));
        // The test server's address is built into the expected link, so the cell's web link must
        // point at that server.
        assertEquals(Intent.ACTION_VIEW + " " + server.url("/programas/radar"), tap(home, grid, 3));

        // The same grid id is searched inside the programs screen, where the first cell must show
        // a program title.
        TVNLayoutManager.getInstance().navigate(home, "bkm://navigation/panel?lid=TVN_LAYOUT_PROGRAMS");
        ProgramsActivity programs = follow(home);
        assertEquals("Noticiero Central",
                ((TextView) cell(grid(programs), 0).findViewById(R.id.tv_explora_title)).getText().toString());
    }
}

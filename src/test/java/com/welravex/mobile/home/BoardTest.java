/*
 * Tests the home's board tab and its 19 cells from the server. It checks what a click starts for a
 * story, a topic link, a widget and an external link. It also checks the TVN Pass promo, which
 * opens the store and, once closed, is still missing on the next home start. Cells are scrolled
 * into view before use, because the RecyclerView creates holders only for laid-out positions.
 */
package com.welravex.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.R;
import com.welravex.mobile.homelist.TvnPassPromoCell;

import org.junit.Test;

/** The "Inicio" tab: the board of stubs/data/home.json (19 cells, TVN Pass promo at 5). */
public class BoardTest extends HomeTest {

    private static RecyclerView openBoard(TVNHomeActivity home) {
        // The board is tab index 2. The wait covers its asynchronous load, since an empty adapter
        // would make the positions below fail.
        RecyclerView board = openTab(home, 2).findViewById(R.id.recycler_board);
        waitFor(() -> board.getAdapter().getItemCount() > 0);
        return board;
    }

    /** The cell at the position, scrolled into view as the user would. */
    private static View cell(RecyclerView board, int position) {
        // scrollToPosition only requests a layout, so the holder is waited for before its view is
        // read.
        board.scrollToPosition(position);
        waitFor(() -> board.findViewHolderForAdapterPosition(position) != null);
        return board.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cellsOpenTheDetailTheTopicListTheWidgetOrTheBrowser() {
        TVNHomeActivity home = startHome();
        RecyclerView board = openBoard(home);
        assertEquals(19, board.getAdapter().getItemCount());
        assertEquals("URGENTE", ((TextView) cell(board, 0).findViewById(R.id.title_view)).getText().toString());

        cell(board, 1).performClick();
        Intent detail = started(home);
        assertEquals("com.welravex.mobile.contentdetail.ContentDetailPagerActivity", detail.getComponent().getClassName());
        assertEquals("TVNNWS20171117_0001", param(detail, "contentId"));

        // Cell 10 is the topic link; its label is checked before the click.
        assertEquals("VER MÁS", ((TextView) cell(board, 10).findViewById(R.id.board_biglink)).getText().toString());
        cell(board, 10).performClick();
        Intent list = started(home);
        assertEquals("com.welravex.mobile.contentlist.TVNContentListActivity", list.getComponent().getClassName());
        assertEquals("1000100", param(list, "topicId"));

        cell(board, 11).performClick();
        Intent widget = started(home);
        assertEquals("com.welravex.mobile.widget.WidgetActivity", widget.getComponent().getClassName());
        assertEquals(server.url("/widgets/clima.html"), param(widget, "widget"));

        // The last cell, position 18, opens its URL outside the app with a VIEW intent.
        cell(board, 18).performClick();
        Intent browser = started(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url("/radio/vivo"), browser.getDataString());
    }

    @Test
    public void tvnPassPromoOpensTheStoreAndClosedStaysHidden() {
        TVNHomeActivity home = startHome();
        RecyclerView board = openBoard(home);
        View promo = cell(board, 5);
        assertTrue(promo instanceof TvnPassPromoCell);

        promo.findViewById(R.id.main_frame).performClick();
        // The promo's main frame opens the store listing through a market URI.
        assertEquals("market://details?id=com.streann.tvnpass", started(home).getDataString());

        promo.findViewById(R.id.remove_cell).performClick();
        // Closing the promo removes its cell, so 19 cells become 18.
        waitFor(() -> board.getAdapter().getItemCount() == 18);

        // Closed for two days, also on the next start.
        RecyclerView nextBoard = openBoard(startHome());
        assertEquals(18, nextBoard.getAdapter().getItemCount());
    }
}

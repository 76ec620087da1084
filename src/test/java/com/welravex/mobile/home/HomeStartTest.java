/*
 * Checks what a start of the home shows: its tabs, toolbar and closed drawer, the rate-app dialog,
 * and the status dialog that app.json's "status.android" block can raise. The status test edits
 * the server's stored app.json in place and puts back the neutral values afterwards, so other
 * tests start without a dialog. assertStatusDialog starts the home, reads the dialog, presses its
 * positive button and checks whether the home goes on to its tabs. It resets Robolectric's dialog
 * record after each case, so the next start is judged on its own dialog.
 */
package com.welravex.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welravex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cms.Json;

public class HomeStartTest extends HomeTest {

    @Test
    public void launcherOpensTheHomeWithTabsToolbarAndDrawer() {
        TVNHomeActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tl_tabs_home);
        RecyclerView drawerItems = home.findViewById(R.id.rv_drawer_items_recyclerview);
        // app.json's 7 "home" tabs; the drawer: 8 "menu" items, "my topics", the default topic.
        waitFor(() -> tabs.getTabCount() == 7 && drawerItems.getAdapter().getItemCount() == 10);

        assertEquals("Lo último", tabs.getTabAt(0).getText().toString());
        assertEquals("Inicio", tabs.getTabAt(2).getText().toString());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("TVN Noticias", toolbar.getTitle().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_error_message_home).getVisibility());
        // No dialog at all: neither the rate dialog nor the status dialog appears on a fresh
        // install.
        assertNull(ShadowDialog.getLatestDialog());

        DrawerLayout drawer = home.findViewById(R.id.dl_drawer_layout_home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Any ImageButton inside the toolbar is clicked. This is how the navigation button that
        // opens the drawer is reached, because the toolbar exposes it by no id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides open as frames are drawn, and Robolectric draws none by itself.
        // Without these frames isDrawerOpen would still be false.
        drawFrames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateDialogAsksAWeekAfterTheFirstStartUntilTheUserRates() {
        // The first start was eight days ago; RateApp asks every 7 days.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateApp", Context.MODE_PRIVATE).edit()
                .putLong("ra_ask_later_date", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).apply();
        TVNHomeActivity home = startHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.tvn_home_rate_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The positive button means "rate": it closes the dialog and opens the store page for this
        // package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("market://details?id=" + home.getPackageName(), started(home).getDataString());

        startHome();
        // After rating, a new start shows no new dialog, so the latest dialog is still the same
        // object.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void appStatusBlocksTheAppForcesTheUpdateOrOffersIt() {
        // Walks app.json's data → status → android in the server's store. The maps are edited in
        // place, so the next request for app.json serves the changes.
        Map<String, Object> android = Json.object(Json.object(Json.object(Json.object(server.store().get("app.json")).get("data")).get("status")).get("android"));
        Map<String, Object> block = Json.object(android.get("block"));
        Map<String, Object> version = Json.object(android.get("version"));
        try {
            block.putAll(Map.of("enabled", true, "message", "Servicio suspendido", "url", "https://www.news-site.example/aviso"));
            // Blocked: a single button, the home finishes and no tabs load.
            assertStatusDialog("Servicio suspendido", "https://www.news-site.example/aviso", true);

            // The installed build is 20210008.
            block.put("enabled", false);
            // The remote version is above the installed build, so the update is forced and, as
            // with the block, only one button is offered.
            version.putAll(Map.of("enabled", true, "version", "20210009", "message", "Actualiza para seguir", "url", "market://details?id=com.welravex"));
            assertStatusDialog("Actualiza para seguir", "market://details?id=com.welravex", true);

            version.put("enabled", false);
            // With the version flag off, the same message still appears but as an offer. It has a
            // second button, and the tabs load after it.
            assertStatusDialog("Actualiza para seguir", "market://details?id=com.welravex", false);

            // A remote version that is no number leaves the app up to date.
            version.put("version", "");
            TabLayout tabs = startHome().findViewById(R.id.tl_tabs_home);
            waitFor(() -> tabs.getTabCount() == 7);
            // An empty version string raises no dialog at all, and the tabs load.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Restores the neutral status even if an assertion fails, because the store is shared
            // with the other tests.
            block.putAll(Map.of("enabled", false, "message", "", "url", ""));
            version.putAll(Map.of("enabled", false, "version", "0", "message", "", "url", ""));
        }
    }

    /** The status dialog at the start: its message, the URL of its button, and whether the user goes on to the tabs. */
    private void assertStatusDialog(String message, String url, boolean blocked) {
        TVNHomeActivity home = startHome();
        // Waits for a showing dialog, because the status is known only once app.json has been
        // read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A hidden negative button is what tells a blocking or forced dialog from one the user may
        // dismiss.
        assertEquals(blocked, !dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(url, started(home).getDataString());
        TabLayout tabs = home.findViewById(R.id.tl_tabs_home);
        if (blocked) {
            assertTrue(home.isFinishing());
            assertEquals(0, tabs.getTabCount());
        } else {
            waitFor(() -> tabs.getTabCount() == 7);
        }
        // Clears the latest-dialog record. Otherwise the next case's wait would accept this case's
        // dialog.
        ShadowDialog.reset();
    }
}

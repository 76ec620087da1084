package com.welravex.mobile.videofeedhtml;

import static com.welravex.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentlist.cells.HighLightCellView;
import com.welravex.mobile.contentlist.cells.SimpleCellView;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.home.TVNHomeFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cms.CmsServer;

/**
 * What a user does on the home and its lists in the media tests.
 */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** Selects the home tab with this name and gives the content list its page shows. */
    public static ListView openTab(TVNHomeActivity home, String name) {
        TabLayout tabs = home.findViewById(R.id.tl_tabs_home);
        waitFor(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ListView[] list = new ListView[1];
        waitFor(() -> {
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page instanceof TVNHomeFragment && page.getView() != null
                        && name.equals(((TVNHomeFragment) page).getNavItem().mNavName)) {
                    list[0] = page.getView().findViewById(R.id.content_list_view);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** Taps the list's row of this content, once the list shows it. */
    public static void tap(ListView list, String contentId) {
        int row = waitForRow(list, contentId);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Long-presses the list's row of this content, once the list shows it. */
    public static void longPress(ListView list, String contentId) {
        int row = waitForRow(list, contentId);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
    }

    /** Chooses the option with this title in the dialog of options shown last. */
    public static void choose(String title) {
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (title.equals(options.getItemAtPosition(i).toString())) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                return;
            }
        }
        throw new AssertionError("No option " + title);
    }

    /** Whether the detail shows the page of its content. */
    public static boolean showsPage(Activity detail) {
        WebView page = detail.findViewById(R.id.content_webview);
        return page != null && shadowOf(page).getLastLoadedUrl() != null;
    }

    /** Whether the server was asked for a URL containing this text after its first "since" requests. */
    public static boolean asked(CmsServer server, int since, String text) {
        List<String> requests = server.requests();
        return requests.subList(since, requests.size()).stream().anyMatch(request -> request.contains(text));
    }

    private static int waitForRow(ListView list, String contentId) {
        int[] row = new int[1];
        waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (contentId.equals(contentId(adapter.getView(i, null, list)))) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String contentId(View cell) {
        TVNContent content = cell instanceof SimpleCellView ? ((SimpleCellView) cell).getContent()
                : cell instanceof HighLightCellView ? ((HighLightCellView) cell).getContent() : null;
        return content == null ? null : content.getContentId();
    }
}

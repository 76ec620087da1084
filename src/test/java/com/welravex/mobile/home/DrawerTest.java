/*
 * Clicks each side-menu row, the user line's avatar, the settings icon and the search icon, and
 * checks the screen each one starts. The user part runs twice: once logged out, and again after a
 * login result is handed back to the home.
 */
package com.welravex.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.user.UserManager;

import org.junit.Test;

/** The side menu: app.json's "menu" items, "MIS TEMAS", the followed topics, the user line, the icons. */
public class DrawerTest extends HomeTest {

    /**
     * Indexed by drawer row: each entry is the class that row starts, under com.welravex.mobile.
     * Row 0 is null because it starts no screen; it moves the home's pager instead.
     */
    private static final String[] ROW_SCREENS = {null, "topics.TVNTopicExplorerActivity",
            "readlater.TVNReadLaterActivity", "videofeedhtml.VideoFeedHtmlActivity", "mostviewed.MostViewedActivity",
            "lottery.LotteryActivity", "elections.ElectionsActivity", "widget.WidgetActivity",
            "topics.TVNTopicSelectionActivity", "contentlist.TVNContentListActivity"};

    @Test
    public void itemsUserLineAndIconsOpenTheirScreens() {
        TVNHomeActivity home = startHome();
        // Starts at 1 to skip row 0's null entry. startedClass takes the next started intent off
        // the shadow's queue, so each click is checked against its own screen.
        for (int row = 1; row < ROW_SCREENS.length; row++) {
            drawerRow(home, row).performClick();
            assertEquals("com.welravex.mobile." + ROW_SCREENS[row], startedClass(home));
        }
        // Moves the pager off page 0 first, so that row 0 returning it to 0 is a visible change.
        ViewPager pager = home.findViewById(R.id.vp_pager_home);
        pager.setCurrentItem(2);
        drawerRow(home, 0).performClick();
        assertEquals(0, pager.getCurrentItem());

        TextView userLine = home.findViewById(R.id.tv_drawer_user_nick);
        View avatar = home.findViewById(R.id.iv_drawer_user_image);
        assertEquals("Iniciar sesión", userLine.getText().toString());
        // The avatar shows only after the home fills in the user line, so the test waits before
        // clicking it.
        waitFor(() -> avatar.getVisibility() == View.VISIBLE);
        avatar.performClick();
        Intent login = started(home);
        assertEquals("com.welravex.mobile.user.Login.LoginActivity", login.getComponent().getClassName());

        // What a login does before it goes back.
        UserManager.getInstance().saveUserSession("ana@example.com", "secreto");
        // The session and name are stored before the result arrives, because the home reads them
        // when it handles the login result.
        UserManager.getInstance().saveUserName("Ana");
        // The result code and the login extra are what make the home refresh the user line.
        // Without them it would still show the logged-out text.
        shadowOf(home).receiveResult(login, TVNConstants.RESULTCODE_USER_ACTIVITY,
                new Intent().putExtra(TVNConstants.INTENT_USER_CHANGE_KEY, TVNConstants.INTENT_USER_LOGIN_VALUE));
        assertEquals("Ana", userLine.getText().toString());
        waitFor(() -> avatar.getVisibility() == View.VISIBLE);
        // A click on the same avatar now starts the profile screen instead of the login screen.
        avatar.performClick();
        assertEquals("com.welravex.mobile.user.profile.ProfileActivity", startedClass(home));

        home.findViewById(R.id.settings_icon_drawer).performClick();
        assertEquals("com.welravex.mobile.settings.SettingsActivity", startedClass(home));
        home.findViewById(R.id.iv_search).performClick();
        assertEquals("com.welravex.mobile.search.SearchActivity", startedClass(home));
    }
}

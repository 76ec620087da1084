package com.welravex.mobile.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.time.Duration;

/** The home's tests: a fresh install, and the ways to its pages and to what they open. */
abstract class HomeTest extends AppTest {

    /** The page of the home's tab at the position, once the user has tapped the tab and it is drawn. */
    static View openTab(TVNHomeActivity home, int position) {
        TabLayout tabs = home.findViewById(R.id.tl_tabs_home);
        waitFor(() -> tabs.getTabCount() > position);
        tabs.getTabAt(position).select();
        String tag = "android:switcher:" + R.id.vp_pager_home + ":" + position;
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
        return page.getView();
    }

    /** The drawer's row at the position (the "menu" items, "MIS TEMAS", the followed topics). */
    static View drawerRow(TVNHomeActivity home, int position) {
        RecyclerView rows = home.findViewById(R.id.rv_drawer_items_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Robolectric draws no frames by itself: a second of them, for what slides in as the window draws. */
    static void drawFrames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(new Canvas(frame));
        }
    }

    /** The screen the activity started last; fails when it started none. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("No screen was started");
        }
        return intent;
    }

    static String startedClass(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    /** A value of the layout params (URL-encoded JSON) that a navigation passed on. */
    static String param(Intent intent, String key) {
        return TVNUrlHelper.getParamRepresentationForString(intent.getStringExtra(TVNLayoutManager.kLayoutParamsKey)).get(key);
    }
}

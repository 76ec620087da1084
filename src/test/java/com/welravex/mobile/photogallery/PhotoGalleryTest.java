/*
 * Drives the photo gallery end to end. The home navigates to the gallery layout for one content
 * id, and the test waits until the pager has an adapter and its first cell shows a decoded image.
 * It then checks the page count and the counter, title and source texts. A synthetic leftward drag
 * must move the pager to the second page, and the texts must follow it.
 */
package com.welravex.mobile.photogallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.Test;

import java.time.Duration;

public class PhotoGalleryTest extends AppTest {

    /** A gallery shows its images one per page, with caption and counter; a swipe moves on. */
    @Test
    public void gallery() {
        TVNHomeActivity home = startHome();
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_PHOTOGALLERY", "{\"contentId\":\"TVNPGL20171117_0001\"}", null, null);
        TVNPhotoGalleryActivity gallery = follow(home);
        TVNViewPager pager = gallery.findViewById(R.id.photogallery_view_pager);
        // Picasso hands decoded images to the main thread in batches every 200 ms: let the clock run.
        waitFor(() -> {
            // Each poll advances the main looper's clock by 50 ms, so about four polls cover one
            // batch interval; without it the posted image delivery would not run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return pager.getAdapter() != null && pager.getChildCount() > 0
                    && ((ImageView) pager.getChildAt(0).findViewById(R.id.cell_photo_image)).getDrawable() != null;
        });
        assertEquals(3, pager.getAdapter().getCount());
        // captions joins the counter "1 / 3", the footer title and the footer source with single
        // spaces.
        assertEquals("1 / 3 Las bandas abren el desfile  / TVN", captions(gallery));

        long t = SystemClock.uptimeMillis();
        // The x positions fall from 280 to 40, a 240 px drag to the left, which the pager must
        // treat as a move to the next page.
        float[] xs = {280, 240, 160, 80, 40};
        // All events share the down time t and each move comes 10 ms after the last, so the fourth
        // move lands at t+40 and the up at t+60.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 200, 0));
        for (int i = 1; i < xs.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 40, 200, 0));
        // The current item is polled until it reaches 1, since the page change need not be
        // complete when the up event returns.
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("2 / 3 Estudiantes en la avenida central  / TVN", captions(gallery));
    }

    private static String captions(TVNPhotoGalleryActivity gallery) {
        return ((TextView) gallery.findViewById(R.id.photogallery_header_counter)).getText() + " "
                + ((TextView) gallery.findViewById(R.id.photogallery_footer_title)).getText() + " "
                + ((TextView) gallery.findViewById(R.id.photogallery_footer_source)).getText();
    }
}

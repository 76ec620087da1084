/*
 * Opens an image in the zoom screen through the layout manager. The test waits until the image is
 * drawn and the loading view is gone, then sends a double tap and checks that the image matrix's
 * scale has doubled.
 */
package com.welravex.mobile.zoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNLayoutManager;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.Test;

import java.time.Duration;

public class ZoomImageTest extends AppTest {

    /** An image opens full screen and a double tap zooms it in. */
    @Test
    public void zoom() {
        TVNHomeActivity home = startHome();
        // The layout's argument is the image URL; the last two arguments are null.
        TVNLayoutManager.getInstance().navigate(home, "TVN_LAYOUT_IMAGE_ZOOM", server.url("/images/TVNNWS20171117_0006.png"), null, null);
        ZoomImageActivity zoom = follow(home);
        ImageView image = zoom.findViewById(R.id.image_zoom);
        // Picasso hands decoded images to the main thread in batches every 200 ms: let the clock run.
        waitFor(() -> {
            // Each poll moves the main clock 50 ms, so a 200 ms batch arrives within about four
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return image.getDrawable() != null && zoom.findViewById(R.id.loading_zoom).getVisibility() == View.GONE;
        });
        // The scale that fits the image to the screen, taken before any touch.
        float fitted = scale(image);

        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart at the same point fall within Android's 300 ms double-tap timeout.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(2 * fitted, scale(image), 0.01);
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X is the matrix's horizontal scale, which the zoom changes.
        return values[Matrix.MSCALE_X];
    }
}

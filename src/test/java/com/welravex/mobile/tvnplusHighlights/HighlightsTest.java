/*
 * Starts the video highlights screen directly and checks its rows. Of the four outer rows, the
 * first and third hold titles, and the second and fourth hold inner lists of latest videos and
 * programs. Tapping a video must open a screen that requests that content from the test server.
 * Tapping a program must start a view intent to a page on the same server.
 */
package com.welravex.mobile.tvnplusHighlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.videofeedhtml.HomeSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h1000dp")
public class HighlightsTest extends AppTest {

    @Test
    public void showsEachSliderAndOpensTheTappedContentOrLink() {
        // The activity is built and set up with an explicit intent rather than reached from the
        // home.
        VideoHighlightsActivity highlights = Robolectric.buildActivity(VideoHighlightsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoHighlightsActivity.class)).setup().get();
        RecyclerView rows = highlights.findViewById(R.id.recycler);
        // Four outer rows are awaited, all of which the tall qualifier lets be laid out together.
        waitFor(() -> rows.getChildCount() == 4);

        assertEquals("LO ÚLTIMO", text(rows.getChildAt(0), R.id.title));
        RecyclerView latest = rows.getChildAt(1).findViewById(R.id.recycler);
        assertEquals(3, latest.getAdapter().getItemCount());
        assertEquals("Resumen de noticias de la mañana", text(latest.getChildAt(0), R.id.subtitle));
        assertEquals("PROGRAMAS", text(rows.getChildAt(2), R.id.title));

        // The request count is recorded first, so only requests after the tap can satisfy the
        // wait.
        int since = server.requests().size();
        latest.getChildAt(0).performClick();
        follow(highlights);
        waitFor(() -> HomeSteps.asked(server, since, "content.json?contentId=TVNVID20171117_0001"));

        RecyclerView programs = rows.getChildAt(3).findViewById(R.id.recycler);
        // A program cell starts an implicit ACTION_VIEW intent whose data string is the server's
        // program page.
        programs.getChildAt(0).performClick();
        Intent link = shadowOf(highlights).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.url("/programas/debate-nacional"), link.getDataString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

/*
 * Opens "Lo más visto" from the menu and checks the ranked list. Eight news rows come under one
 * header and the videos under a second, with row layout, share text, and the content request a
 * tapped row makes. The second test gives a video's ad empty cue points and checks that the video
 * is still listed and ranked. The change is put back afterwards.
 */
package com.welravex.mobile.mostviewed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.videofeedhtml.HomeSteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import cms.Contents;
import cms.Json;

/** A tall screen, so that every row of the list is laid out. */
@Config(qualifiers = "h2000dp")
public class MostViewedTest extends AppTest {

    @Test
    public void ranksNewsAndVideosByViewsAndOpensOrSharesARow() {
        TVNHomeActivity home = startHome();
        drawerRow(home, "Lo más visto").performClick();
        MostViewedActivity mostViewed = follow(home);
        RecyclerView rows = mostViewed.findViewById(R.id.recyler_view_mostviewed);
        // 12 rows: the news header at 0, news ranked 1–8 at 1–8, the video header at 9, then the
        // videos from 10.
        waitFor(() -> rows.getChildCount() == 12);

        assertEquals("NOTAS MÁS LEIDAS", text(rows.getChildAt(0), R.id.title_header_mostviewed));
        assertRow(rows.getChildAt(1), "1", "Deportes", "La selección vence 2-0 en partido amistoso");
        assertRow(rows.getChildAt(8), "8", "Política", "Alcaldía anuncia obras de saneamiento");
        assertEquals("VIDEOS MÁS VISTOS", text(rows.getChildAt(9), R.id.title_header_mostviewed));
        assertRow(rows.getChildAt(10), "1", "Vídeos", "Resumen de noticias de la mañana");
        // On the 320-dp screen the title takes the width beside the image: 320 - 2 x 8 padding - 36 - 100 - 2 x 8 margins.
        assertEquals(152 * mostViewed.getResources().getDisplayMetrics().density, rows.getChildAt(10).findViewById(R.id.subtitle_default_mostviewed).getWidth(), 1);

        // The share area starts a chooser, and the share intent itself travels inside it as
        // EXTRA_INTENT.
        rows.getChildAt(1).findViewById(R.id.share_clickable_area).performClick();
        Intent share = shadowOf(mostViewed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the row's headline, " - ", then the content's page URL on the server.
        assertEquals("La selección vence 2-0 en partido amistoso - " + server.url("/noticias/TVNNWS20171117_0005"),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The request count before the click, so that only the request made by the opened content
        // is looked for.
        int since = server.requests().size();
        rows.getChildAt(1).performClick();
        follow(mostViewed);
        waitFor(() -> HomeSteps.asked(server, since, "content.json?contentId=TVNNWS20171117_0005"));
    }

    @Test
    public void aVideoAdWithoutCuePointsLeavesTheVideosRanked() {
        // The path goes from the video's content through videoInfo and the first ad to its
        // ads-manager settings. The map is the stored one, so the change reaches the app.
        Map<String, Object> ad = Json.object(Json.object(Json.list(Json.object(Contents.find(server, "TVNVID20171117_0001")
                .get("videoInfo")).get("ads")).get(0)).get("videoplaza-ads-manager"));
        ad.put("pulse_linear_cuepoints", "");
        try {
            TVNHomeActivity home = startHome();
            drawerRow(home, "Lo más visto").performClick();
            RecyclerView rows = ((MostViewedActivity) follow(home)).findViewById(R.id.recyler_view_mostviewed);
            waitFor(() -> rows.getChildCount() == 12);
            // The video still heads the video section, so the empty cue points did not drop it.
            assertRow(rows.getChildAt(10), "1", "Vídeos", "Resumen de noticias de la mañana");
        } finally {
            // Puts back the stored cue points even if the test fails, because the content is
            // shared with other tests.
            ad.put("pulse_linear_cuepoints", "0,30");
        }
    }

    private static void assertRow(View row, String rank, String title, String subtitle) {
        assertEquals(rank, text(row, R.id.number_default_mostviewed));
        assertEquals(title, text(row, R.id.title_default_mostviewed));
        assertEquals(subtitle, text(row, R.id.subtitle_default_mostviewed));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

/*
 * Calls the TV guide, live signal and trends requests directly against the test server and checks
 * the parsed answers. For the guide, the test takes the last program already started as the one
 * airing, then checks that the live status agrees with that program's type. answer() launches one
 * request and waits until either listener fills its slot.
 */
package com.welravex.mobile.misc;

import static org.junit.Assert.assertEquals;

import com.welravex.AppTest;
import com.welravex.mobile.beans.TVNLive;
import com.welravex.mobile.beans.TVNTrend;
import com.welravex.mobile.beans.TVNTvGuide;
import com.welravex.mobile.beans.TVNTvGuideItem;
import com.welravex.mobile.comunications.TVNLiveRequest;
import com.welravex.mobile.comunications.TVNServiceFakeTVGuide;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.comunications.TVNTVGuideRequest;
import com.welravex.mobile.comunications.TVNTrendsRequest;
import com.welravex.mobile.helpers.TVNConvertActionUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The request classes no screen calls yet, against the server's live signal, TV guide and trends. */
public class UncalledRequestsTest extends AppTest {

    @Test
    public void liveGuideAndTrendsRequestsReadTheServersAnswers() {
        List<TVNTvGuide> guide = answer(new TVNTVGuideRequest());
        // Today's and tomorrow's tabs, as the code's own fake guide has them.
        List<TVNTvGuide> fake = new TVNServiceFakeTVGuide().getTVGuide();
        // The first two guide names must match those of the code's fake guide, so server and fake
        // agree on the tabs.
        assertEquals(fake.get(0).getGuideName(), guide.get(0).getGuideName());
        assertEquals(fake.get(1).getGuideName(), guide.get(1).getGuideName());
        TVNTvGuideItem airing = null;
        for (TVNTvGuideItem program : guide.get(0).getGuideItems()) {
            // Timestamps are in seconds. Keeping the last program whose start is not after now
            // picks the one on air, provided the items are in start order.
            if (program.getTimestamp() * 1000L <= System.currentTimeMillis()) {
                airing = program;
            }
        }
        assertEquals("Buenos Días", guide.get(0).getGuideItems().get(1).getTitle());
        assertEquals(TVNTvGuideItem.EN_DIRECTO, guide.get(0).getGuideItems().get(1).getTvType());

        // The signal is on while a live program airs.
        TVNLive live = answer(new TVNLiveRequest());
        // "on" exactly when the airing program is live, otherwise "off".
        assertEquals(TVNTvGuideItem.EN_DIRECTO.equals(airing.getTvType()) ? "on" : "off", live.getStatus());
        assertEquals("https://" + System.getProperty("tvn.baseUrl") + "/live/tvn.m3u8", live.getSignal().get("url"));
        assertEquals("live", live.getSignal().get("pulse_category"));

        List<TVNTrend> trends = answer(new TVNTrendsRequest());
        // The first trend points to a topic and the second to a content, both built with the app's
        // own action-URL helpers.
        assertEquals(TVNConvertActionUrl.getTopicActionUrl("1000200"), trends.get(0).getActionUrl());
        assertEquals("Lluvias intensas afectan varias provincias", trends.get(1).getTitle());
        assertEquals(TVNConvertActionUrl.getContentIdActionUrl("TVNNWS20171117_0006"), trends.get(1).getActionUrl());
        assertEquals("https://" + System.getProperty("tvn.baseUrl") + "/widgets/clima.html", trends.get(2).getActionUrl());
    }

    @SuppressWarnings("unchecked")
    private static <T> T answer(TVNServiceRequest<T> request) {
        // A one-slot array lets the lambdas store the answer, since local variables they capture
        // must stay unchanged.
        Object[] answer = new Object[1];
        request.setContext(RuntimeEnvironment.getApplication());
        request.setResponseListener(response -> answer[0] = response);
        // An error also fills the slot, so the wait ends instead of running on. The assignment at
        // the call site then fails on its type.
        request.setOnErrorListener(error -> answer[0] = error);
        request.launchConnection();
        waitFor(() -> answer[0] != null);
        return (T) answer[0];
    }
}

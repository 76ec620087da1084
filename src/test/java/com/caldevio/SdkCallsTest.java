/*
 * Exercises the SDK's data layer against the test server started by AppTest. A DataManager
 * subclass registers a builder and a service under string keys in setUp; the service queues a
 * live.json request and the builder pulls the status out of the answer. The other tests check
 * request headers and SplitBytes chunking.
 */
package com.caldevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldevio.multipart.Utils.SplitBytes;
import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.data.Builder;
import com.caldevio.sdklib.data.DataManager;
import com.caldevio.sdklib.network.RequestFactory;
import com.caldevio.sdklib.network.Response;
import com.caldevio.sdklib.network.Service;
import com.welravex.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The SDK's public calls, the way UserDataManager and UserService use them. */
public class SdkCallsTest extends AppTest {

    @Test
    public void aDataManagerServiceAsksTheServerThroughTheSdksQueue() {
        // The app's start initializes the SDK's default application against the CMS host.
        LiveDataManager manager = new LiveDataManager(Application.getInstance());
        // A one-slot array because the anonymous callback can capture only effectively final
        // locals; it ends holding the status string or the exception.
        Object[] status = new Object[1];
        manager.live(new Service.Callback() {
            @Override
            public void success(Response response) {
                // If the JSON lacks data.status, status returns null, the slot stays empty and the
                // wait below times out.
                status[0] = ((LiveBuilder) manager.builder()).status(response.getStringResponse());
            }

            @Override
            public void error(Exception e) {
                status[0] = e;
            }
        });
        // waitFor idles the main looper between checks, for up to 15 seconds.
        waitFor(() -> status[0] != null);
        assertTrue("on".equals(status[0]) || "off".equals(status[0]));
    }

    @Test
    public void aRequestCarriesTheAppsHeadersAndItsOwn() throws Exception {
        Application app = Application.getInstance();
        Map<String, String> headers = new RequestFactory(app).setUrl(server.url("/live.json"))
                .addHeader("Accept-Language", "es").makeRequest().getHeaders();
        assertEquals("es", headers.get("Accept-Language"));
        // containsAll on entry sets needs every configured header with the same value, so the
        // added header must not replace a configured one.
        assertTrue(headers.entrySet().containsAll(app.getConfig().getHeaders().entrySet()));
    }

    @Test
    public void splitBytesCutsAnArrayIntoPartsOfTheGivenSize() {
        List<SplitBytes.Bytes> parts = SplitBytes.getBytesForPart(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, 4);
        // Ten bytes in parts of four give 4 + 4 + 2; the last part keeps the remainder without
        // padding.
        assertEquals(3, parts.size());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, parts.get(0).getBytes());
        assertArrayEquals(new byte[]{5, 6, 7, 8}, parts.get(1).getBytes());
        assertArrayEquals(new byte[]{9, 10}, parts.get(2).getBytes());
    }

    public static class LiveDataManager extends DataManager {

        public LiveDataManager(Application app) {
            super(app);
        }

        @Override
        public void setUp() {
            // These keys must match the ones passed to getService and getBuilder below.
            putBuilder("live_builder", LiveBuilder.class);
            putService("live_service", LiveService.class);
        }

        void live(Service.Callback callback) {
            ((LiveService) getService("live_service")).live(callback);
        }

        Builder builder() {
            return getBuilder("live_builder");
        }
    }

    public static class LiveService extends Service {

        public LiveService(Application app) {
            super(app);
        }

        void live(Callback callback) {
            String url = app.getConfig().getProtocolString() + "://" + app.getConfig().getDomain() + "/" + app.getConfig().getBasePath() + "/live.json";
            // The request goes onto the app's queue instead of running here, so the result arrives
            // later through the callback.
            app.getQueue().add(new RequestFactory(app).setUrl(url).setCallback(callback).makeRequest());
        }
    }

    public static class LiveBuilder extends Builder {

        public LiveBuilder(Application app) {
            super(app);
        }

        String status(String json) {
            try {
                // Expects {"data":{"status":...}}; any parse failure or missing key gives null.
                return new JSONObject(json).getJSONObject("data").getString("status");
            } catch (Exception e) {
                return null;
            }
        }
    }
}

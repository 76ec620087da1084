package tmp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerSmokeTest {
    @Test
    public void serves() throws Exception {
        cms.CmsServer.start();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://localhost/app/3.0/services/app.json").openConnection();
        String body = new String(c.getInputStream().readAllBytes());
        assertTrue(body, body.contains("cms-local-key"));
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://localhost//app/3.0/services/app.json").build()).execute();
        String b2 = r.body().string(); assertTrue(r.code() + b2, b2.contains("Inicio"));
    }
}

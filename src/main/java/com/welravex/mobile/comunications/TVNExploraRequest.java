/*
 * Produces a list of TVNTrend objects and passes it to the response listener from
 * TVNServiceRequest. launchConnection checks two flags in order. mFakeEnabled delivers a list of
 * four trends built in code. mServiceFakeEnabled parses a bundled JSON asset with
 * TVNTrendsBuilder. Otherwise a Volley request to the explora.json path is parsed by the same
 * builder. The first two paths call the listener synchronously inside launchConnection; the
 * network path calls it later from Volley's response delivery.
 */
package com.welravex.mobile.comunications;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.TVNTrend;
import com.welravex.mobile.builder.TVNTrendsBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TVNExploraRequest extends TVNServiceRequest<List<TVNTrend>> {

    private static final String TVN_PATH_EXPLORA = TVNConfiguration.getBasePath() + "/explora.json";

    private boolean mFakeEnabled = false;
    /**
     * Checked only after mFakeEnabled, so it has no effect while mFakeEnabled is true.
     */
    private boolean mServiceFakeEnabled = false;

    private void launchFake() {

        TVNTrend trend1 = new TVNTrend();
        trend1.setEntityType(TVNTrend.TVNTrendType.TrendTopic);
        trend1.setEntityValue("1000100");
        trend1.setTitle("TVN en tu Comunidad");
        trend1.setImageUrl("https://images.example/pasos2.jpg");
        // The action URL embeds the entity value, so setEntityValue must run before this line.
        trend1.setActionUrl("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%22" + trend1.getEntityValue() + "%22%7D");

        TVNTrend trend2 = new TVNTrend();
        trend2.setEntityType(TVNTrend.TVNTrendType.TrendTopic);
        trend2.setEntityValue("1000101");
        trend2.setTitle("Radar");
        trend2.setSubtitle("Dando vueltas de campana");
        trend2.setImageUrl("https://i.ytimg.com/vi/NhtCv86PWmE/maxresdefault.jpg");
        trend2.setActionUrl("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%22" + trend2.getEntityValue() + "%22%7D");

        TVNTrend trend3 = new TVNTrend();
        trend3.setEntityType(TVNTrend.TVNTrendType.TrendLink);
        trend3.setEntityValue("http://www.news.example");
        trend3.setTitle("Transporte");
        trend3.setSubtitle("En el culo del mundo");
        trend3.setImageUrl("http://images.example/wallpaper.jpg");
        // A link trend uses its entity value itself as the action URL.
        trend3.setActionUrl(trend3.getEntityValue());

        TVNTrend trend4 = new TVNTrend();
        // This entry has no entity type and an empty action URL, unlike the three typed entries
        // before it.
        trend4.setTitle("unknown");
        trend4.setActionUrl("");

        // Arrays.asList returns a fixed-size list, so the listener cannot add or remove items.
        List<TVNTrend> response = Arrays.asList(trend1, trend2, trend3, trend4);
        mResponseListener.onResponse(response);
    }

    private void launchServiceFake() {
        String fileName = "test_explora_ok.json";

        // Requires mContext to be set. The asset is read from under testJson/.
        String exploraInfo = TVNServiceFakeHelper.getContentForAssetAtPath(mContext,"testJson/" + fileName);

        TVNTrendsBuilder trendsBuilder = new TVNTrendsBuilder();
        trendsBuilder.appendData(exploraInfo);

        List<TVNTrend> trendsArray = trendsBuilder.build();

        mResponseListener.onResponse (trendsArray);


    }


    private void launchConnectionOnline(String url) {
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        TVNTrendsBuilder builder = new TVNTrendsBuilder();
                        builder.appendData(response.toString());

                        List<TVNTrend> trendArray = builder.build();
                        // The listener is called without a null check, so it must be set before
                        // launchConnection.
                        mResponseListener.onResponse(trendArray);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mErrorListener.onErrorResponse(error);
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return getDefaultHeaders();
            }
        };

        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(jsObjRequest);
    }

    @Override
    public void launchConnection() {

        if (mFakeEnabled) {
            launchFake();
            return;
        }

        if (mServiceFakeEnabled) {
            launchServiceFake();
            return;
        }

        // A null query map is passed, so the URL comes from the base URL and the fixed path.
        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_EXPLORA, null);

        launchConnectionOnline(url);
    }
}

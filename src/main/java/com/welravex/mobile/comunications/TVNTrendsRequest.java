/*
 * Fetches the list of trend entries and delivers it through the response and error listeners
 * inherited from TVNServiceRequest. launchConnection picks one of three sources, checked in this
 * order: a hard-coded sample list posted after a delay, a bundled JSON asset parsed on the spot,
 * or a Volley GET whose JSON body is turned back into text and parsed by TVNTrendsBuilder. Only
 * the network path notifies the optional OnConnectionLaunchedListener, and it does so after the
 * request has been queued.
 */
package com.welravex.mobile.comunications;

import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.welravex.mobile.beans.TVNTrend;
import com.welravex.mobile.builder.TVNTrendsBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TVNTrendsRequest extends TVNServiceRequest<List<TVNTrend>> {

    /**
     * Built once when the class loads, so a base path changed later in TVNConfiguration is not
     * picked up here.
     */
    private static final String TVN_PATH_TREND = TVNConfiguration.getBasePath() + "/trends.json";

    /**
     * Gives a caller the Volley request object right after it has been added to the request queue.
     */
    public interface OnConnectionLaunchedListener {

        void onConnectionLaunched(JsonObjectRequest jsObjectRequest);

    }

    private OnConnectionLaunchedListener listener;

    /**
     * When true, launchConnection answers with the built-in sample list; this flag is checked
     * before mServiceFakeEnabled.
     */
    private boolean mFakeEnabled = false;
    /**
     * When true and mFakeEnabled is false, the response is parsed from a bundled JSON asset
     * instead of coming from the network.
     */
    private boolean mServiceFakeEnabled = false;

    public void setOnConnectionLaunchedListener(OnConnectionLaunchedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds five sample trends: four topic trends whose action URL embeds the entity value in an
     * encoded datas parameter, and one link trend whose action URL is the link itself.
     */
    private void launchFake() {

        // Creamos elementos de prueba.
        final TVNTrend trend1 = new TVNTrend();
        trend1.setEntityType(TVNTrend.TVNTrendType.TrendTopic);
        trend1.setEntityValue("1000100");
        trend1.setTitle("Nacionales");
        trend1.setActionUrl("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%22" + trend1.getEntityValue() + "%22%7D");

        final TVNTrend trend2 = new TVNTrend();
        trend2.setEntityType(TVNTrend.TVNTrendType.TrendTopic);
        trend2.setEntityValue("1000101");
        trend2.setTitle("Panama");
        trend2.setActionUrl("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%22" + trend2.getEntityValue() + "%22%7D");

        final TVNTrend trend3 = new TVNTrend();
        trend3.setEntityType(TVNTrend.TVNTrendType.TrendTopic);
        trend3.setEntityValue("1000105");
        trend3.setTitle("Transporte");
        trend3.setActionUrl("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%22" + trend3.getEntityValue() + "%22%7D");

        final TVNTrend trend4 = new TVNTrend();
        trend4.setEntityType(TVNTrend.TVNTrendType.TrendTopic);
        trend4.setEntityValue("1000401");
        trend4.setTitle("Automovilismo");
        trend4.setActionUrl("bkm://navigation/panel?lid=TVN_LAYOUT_LIST&datas=%7B%22topicId%22%3A%22" + trend4.getEntityValue() + "%22%7D");

        final TVNTrend trend5 = new TVNTrend();
        trend5.setEntityType(TVNTrend.TVNTrendType.TrendLink);
        trend5.setEntityValue("http://www.google.es");
        trend5.setTitle("Enlace");
        trend5.setActionUrl(trend5.getEntityValue());

        final List<TVNTrend> trends = Arrays.asList(trend1, trend2, trend3, trend4, trend5);

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the list reaches the listener 3000 ms later, on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mResponseListener.onResponse(trends);
            }
        }, 3000);

    }

    /**
     * Runs synchronously, so the listener is called before launchConnection returns, unlike the
     * delayed sample path.
     */
    private void launchServiceFake() {

        String response = TVNServiceFakeHelper.getContentForAssetAtPath(mContext, "testJson/test_trends_ok.json");
        TVNTrendsBuilder builder = new TVNTrendsBuilder();
        builder.appendData(response);
        List<TVNTrend> trends = builder.build();
        mResponseListener.onResponse(trends);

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

        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_TREND, null);

        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(JsonRequest.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        TVNTrendsBuilder builder = new TVNTrendsBuilder();
                        // The parsed JSONObject is serialised back to text because
                        // TVNTrendsBuilder takes string data, the same kind of input the asset
                        // path gives it.
                        builder.appendData(response.toString());
                        List<TVNTrend> trends = builder.build();

                        mResponseListener.onResponse(trends);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mErrorListener.onErrorResponse(error);
                    }
                }) {

            // Every trends request carries the headers returned by the base class's
            // getDefaultHeaders.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        };

        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(jsObjectRequest);

        // Fires only after the request is in the queue, and never on the two sample paths.
        if (listener != null) {
            listener.onConnectionLaunched(jsObjectRequest);
        }
    }

}

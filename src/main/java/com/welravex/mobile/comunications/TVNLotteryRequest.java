/*
 * Fetches the list of lottery draws and hands it to the response listener as TVNLottery objects,
 * using one of three paths chosen in launchConnection. With mFakeEnabled set it builds two draws
 * in memory. With mServiceFakeEnabled set it parses a bundled JSON asset. Otherwise it sends a GET
 * request that carries the API key as a query parameter and the default headers. The asset path
 * and the network path both turn JSON text into entities with TVNLotteryBuilder, and network
 * failures go unchanged to the error listener. The listeners must be set on the base class before
 * launching, and so must the context when the asset path is used.
 */
package com.welravex.mobile.comunications;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welravex.mobile.beans.TVNLottery;
import com.welravex.mobile.beans.TVNPrize;
import com.welravex.mobile.builder.TVNLotteryBuilder;
import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementacion del request que contiene todos los metodos que interactuan
 * directamente con la coleccion de 'bb3rest/tvnlottery'
 *
 */
public class TVNLotteryRequest extends TVNServiceRequest<List<TVNLottery>> {

    //Este bandera solo aplica si desea usar el fake 'launchFake()'.
    private boolean mFakeEnabled = false;
    /**
     * Selects the bundled-asset path. It is checked after mFakeEnabled, so it takes effect only
     * when that flag is false.
     */
    private boolean mServiceFakeEnabled = false;


    //<editor-fold desc="Paths">
    private static final String TVN_PATH_LOTTERIES = "/bb3rest/tvnlottery/";
    //</editor-fold>

    //<editor-fold desc="Private Methods">

    private void launchFake() {
        // These are sample prizes. p3 gets only a title and a number, so its code, series and
        // fraction stay at TVNPrize's defaults.
        TVNPrize p1 = new TVNPrize();
        p1.setTitle("1er Premio");
        p1.setNumber("5 1 2 4 5");
        p1.setCode("B C A E");
        p1.setSeries("4");
        p1.setFraction("10");

        TVNPrize p2 = new TVNPrize();
        p2.setTitle("2do Premio");
        p2.setNumber("1 2 3 4 5");
        p2.setCode("A B C D");
        p2.setSeries("142");
        p2.setFraction("5");

        TVNPrize p3 = new TVNPrize();
        p3.setTitle("3er Premio");
        p3.setNumber("7 4 2 3 1");


        // Both draws hold the same prize objects in a different order, so changing one prize
        // changes it in both draws.
        TVNLottery l = new TVNLottery();
        l.setTitle("Sorteo Extraordinario");
        l.setDate("12 Octubre 2015");
        l.setPrizes(Arrays.asList(p1, p2, p3));

        TVNLottery l2 = new TVNLottery();
        l2.setTitle("Miercolito");
        l2.setDate("15 Octubre 2015");
        l2.setPrizes(Arrays.asList(p2, p1, p3));


        // Arrays.asList gives a fixed-size list, so a listener that adds or removes draws gets an
        // UnsupportedOperationException.
        List<TVNLottery> fake = Arrays.asList(l, l2);
        // The result is delivered on the calling thread before launchConnection returns, unlike
        // the network path.
        mResponseListener.onResponse(fake);

    }

    private void launchServiceFake() {
        // TVNServiceFakeHelper needs mContext. It returns null when the context is missing or the
        // asset cannot be opened, and that null is passed straight to the builder.
        String json = TVNServiceFakeHelper.getContentForAssetAtPath(mContext, "testJson/" + "test_lottery_ok" + ".json");
        TVNLotteryBuilder builder = new TVNLotteryBuilder();
        builder.appendData(json);
        List<TVNLottery> lotteries = builder.build();
        mResponseListener.onResponse(lotteries);
    }
    //</editor-fold>

    //<editor-fold desc="TVNServiceRequest Methods">
    @Override
    public void launchConnection() {
        // The order of these checks matters: the in-memory fake wins over the asset fake, and the
        // asset fake wins over the network.
        if (mFakeEnabled) {
            launchFake();
            return;
        }

        if (mServiceFakeEnabled) {
            launchServiceFake();
            return;
        }

        // apiKey is the only query parameter, and getUrl percent-encodes its value.
        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("apiKey", TVNConfiguration.getApiKey());
        String url = getUrl(TVNConfiguration.getBaseUrl(), TVN_PATH_LOTTERIES, serviceParams);

        // The body is null because this is a GET. Volley calls these listeners after the reply
        // arrives, not during launchConnection.
        Request request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Construir entidades con respuesta
                TVNLotteryBuilder builder = new TVNLotteryBuilder();
                // The builder takes text, so the parsed JSONObject is turned back into a string
                // first.
                builder.appendData(response.toString());
                List<TVNLottery> lotteries = builder.build();

                //Enviar entidades en respuesta
                mResponseListener.onResponse(lotteries);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mErrorListener.onErrorResponse(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are rebuilt by the base class for each send. They carry the platform
                // and app version, plus extra credentials in the PRE environment.
                return getDefaultHeaders();
            }
        };

        // Adding the request to the shared queue sends it asynchronously. No reference to it is
        // kept here, so it cannot be cancelled from this class.
        TVNVolleyHelper.getVolleyLoader().getRequestQueue().add(request);
    }
    //</editor-fold>
}

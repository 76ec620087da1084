/*
 * Builds a Volley request from settings gathered through chained setters: method, URL, body
 * parameters, extra headers, caching flag, retry policy and a callback. makeRequest creates an
 * anonymous request that wraps each raw network reply in a Response and hands it to the callback's
 * success method, while Volley errors go to its error method. Headers sent are the application
 * config's headers overlaid by the factory's own. Method, URL, caching flag and retry policy are
 * copied at creation, but headers, body and callback are read from the factory only when Volley
 * asks for them or delivers, so later setter calls still reach an issued request.
 */
package com.caldevio.sdklib.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.caldevio.sdklib.core.Application;

import java.util.HashMap;
import java.util.Map;

public class RequestFactory {

    private Service.Callback callback;
    private int method;
    private String url;
    /**
     * Caching stays on unless turned off; the flag is copied onto the request in makeRequest.
     */
    private boolean mShouldCache = true;
    private Application application;
    private HashMap<String, String> body = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    private RetryPolicy mRetryPolicy;

    public int getMethod() {
        return this.method;
    }

    public RequestFactory setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestFactory addHeaders(HashMap<String, String> headers) {
        // Recreates the map when setHeaders left it null.
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        // Keys and values go through toString, and an entry overwrites any existing header with
        // the same name.
        for (Map.Entry pair : headers.entrySet()) {
            this.headers.put(pair.getKey().toString(), pair.getValue().toString());
        }
        return this;
    }

    public RequestFactory addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * Replaces the whole map instead of merging, so the factory keeps the caller's map itself.
     */
    public RequestFactory setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestFactory setBody(HashMap<String, String> body) {
        this.body = body;
        return this;
    }

    public Service.Callback getCallback() {
        return this.callback;
    }

    public RequestFactory setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestFactory setRetryPolicy(RetryPolicy policy) {
        this.mRetryPolicy = policy;
        return this;
    }

    public RequestFactory setShouldCache(boolean shouldCache) {
        this.mShouldCache = shouldCache;
        return this;
    }

    public RequestFactory setCallback(Service.Callback callback) {
        this.callback = callback;
        return this;
    }

    public RequestFactory(Application application) {
        this.application = application;
        // Volley's default retry policy applies until setRetryPolicy replaces it.
        this.mRetryPolicy = new DefaultRetryPolicy();
    }

    public Request makeRequest() {

        Request request = new Request<Response>(method, url,  new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                RequestFactory.this.callback.error(volleyError);
            }
        }) {

            @Override
            protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {

                // Any reply that reaches parsing becomes a success; the cache entry parsed from
                // its headers controls how Volley caches it.
                return com.android.volley.Response.success(
                        new Response(response),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(Response response) {
                RequestFactory.this.callback.success(response);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Config headers go in first and factory headers are laid over them, so with
                // config Accept=a and factory Accept=b the request sends Accept=b.
                Map<String, String> merged = new HashMap<>(RequestFactory.this.application.getConfig().getHeaders());
                if (RequestFactory.this.headers != null) {
                    merged.putAll(RequestFactory.this.headers);
                }
                return merged;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body map is sent as form parameters and read at send time.
                return RequestFactory.this.body;
            }
        };

        request.setShouldCache(mShouldCache);
        request.setRetryPolicy(mRetryPolicy);

        return request;

    }

}

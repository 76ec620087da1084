/*
 * Backs the application queue with one Volley request queue created from the context, forwarding
 * each request to it and evicting entries from its cache.
 */
package com.caldevio.sdklib.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.caldevio.sdklib.core.ApplicationQueue;

public class DefaultQueue extends ApplicationQueue {

    private RequestQueue queue;


    public DefaultQueue(Context context) {
        super(context);
        queue = Volley.newRequestQueue(context);
    }

    @Override
    public void add(Request request) {
        queue.add(request);
    }

    @Override
    public void removeCachedUrl(String url) {
        // Evicts only the cache entry stored under this key; other entries stay.
        this.queue.getCache().remove(url);
    }

    @Override
    public void removeCached() {
        this.queue.getCache().clear();
    }
}

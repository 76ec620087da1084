/*
 * Backs the ApplicationQueue operations with one Volley RequestQueue, built and started in the
 * constructor so added requests are dispatched right away. The queue caches on disk in a volley
 * folder under the app cache directory and sends over HurlStack. Before Lollipop it uses
 * DiskBasedCacheAndroid4 in place of the stock cache. Both cache removals act directly on that
 * queue's cache.
 */
package com.welravex.mobile.configuration.volley;

import android.content.Context;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.caldevio.sdklib.core.ApplicationQueue;

import java.io.File;

public class DefaultQueue extends ApplicationQueue {
    private static final String DEFAULT_CACHE_DIR = "volley";
    private RequestQueue queue;

    public DefaultQueue(Context context) {
        super(context);
        this.queue = getRequestQueue(context);
    }

    @Override
    public void add(Request request) {
        queue.add(request);
    }

    @Override
    public void removeCachedUrl(String url) {
        // Drops only the entry stored under this exact key; all other entries remain.
        queue.getCache().remove(url);
    }

    @Override
    public void removeCached() {
        queue.getCache().clear();
    }

    private RequestQueue getRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        HttpStack stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        DiskBasedCache cache;
        // Pre-Lollipop devices get the subclass that zeroes lastModified on reads; the cache
        // directory is the same either way.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            cache = new DiskBasedCacheAndroid4(cacheDir);
        } else {
            cache = new DiskBasedCache(cacheDir);
        }

        RequestQueue queue = new RequestQueue(cache, network);
        // Starts Volley's dispatcher threads before returning; without this, added requests would
        // wait in the queue unprocessed.
        queue.start();
        return queue;
    }
}

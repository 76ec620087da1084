/*
 * Keeps one shared helper that owns two Volley request queues, one for images and one for other
 * requests, and a cookie manager installed as the process-wide cookie handler. Each queue has its
 * own disk cache in a separate folder under the app cache directory. getVolleyLoader must run
 * first because it creates the instance, and initializeVolley then builds and starts both queues;
 * until that second call both queue getters return null. Both queues use HurlStack, whose
 * HttpURLConnection connections consult the default CookieHandler, so their cookies pass through
 * the same manager.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.caldevio.sdklib.utils.CookieManager;
import com.welravex.mobile.configuration.volley.DiskBasedCacheAndroid4;

import java.io.File;
import java.net.CookieHandler;

public class TVNVolleyHelper {

    /**
     * Created lazily in getVolleyLoader; initializeVolley and getCookieManager read it directly,
     * so that call has to happen first.
     */
    private static TVNVolleyHelper sInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private CookieManager cookieManager;

    /**
     * 45 * 1024 * 1024 = 47,185,920 bytes, the disk budget given to each of the two caches
     * separately.
     */
    private static final int kCacheSize = 45 * 1024 * 1024;
    private static final String kCacheImagesSubLocation = "/images";
    private static final String kCacheRequestsSubLocation = "/requests";

    private void initializeImageLoader(Context context) {
        // Images get their own folder, so their disk cache is sized and evicted apart from the
        // request cache.
        String storagePath = context.getCacheDir().getAbsolutePath() + kCacheImagesSubLocation;
        File storageLoc = new File(storagePath);

        DiskBasedCache diskBasedCache = new DiskBasedCache(storageLoc, kCacheSize);

        HurlStack hurlStack = new HurlStack();
        Network network = new BasicNetwork(hurlStack);

        RequestQueue queue = new RequestQueue(diskBasedCache, network);
        queue.start();

        // In-memory layer that ImageLoader checks before going to the queue; with LruCache's
        // default sizing each bitmap counts as one entry, so at most 60 are held whatever their
        // byte size.
        ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> mCache = new LruCache<>(60);

            public Bitmap getBitmap(String url) {
                return mCache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                mCache.put(url, bitmap);
            }
        };

        mImageLoader = new ImageLoader(queue, imageCache);
    }

    private void initializeRequestQueue(Context context) {
        String storagePath = context.getCacheDir().getAbsolutePath() + kCacheRequestsSubLocation;
        File storageLoc = new File(storagePath);

        DiskBasedCache diskBasedCache;
        // Below API 21 the request cache uses the project's DiskBasedCacheAndroid4 subclass; the
        // image cache always uses the stock DiskBasedCache.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            diskBasedCache = new DiskBasedCacheAndroid4(storageLoc, kCacheSize);
        } else {
            diskBasedCache = new DiskBasedCache(storageLoc, kCacheSize);
        }

        HurlStack hurlStack = new HurlStack();
        Network network = new BasicNetwork(hurlStack);

        mRequestQueue = new RequestQueue(diskBasedCache, network);
        mRequestQueue.start();
    }

    /**
     * You need an image loader to work, first initialize the image loader.
     *
     * @return ImageLoader instance to load images.
     */
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * You need a request queue to work, first initialize the request queue.
     *
     * @return RequestQueue instance to enqueue your requests.
     */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public CookieManager getCookieManager() {
        // Reads through the singleton, so the result is the same manager that was set as the
        // default CookieHandler.
        return sInstance.cookieManager;
    }

    /**
     * This method must be called before any volley request.
     *
     * @param context Any context that is valid for loading and saving resources to initialize the image loader and request queue.
     */
    public void initializeVolley(Context context) {

        // A null context leaves both queues unbuilt, so the getters keep returning null.
        if (context == null) return;

        // Each call builds and starts fresh queues and replaces the stored references.
        sInstance.initializeImageLoader(context);
        sInstance.initializeRequestQueue(context);
    }

    /**
     * Synchronized so that concurrent first calls create one instance and install one cookie
     * handler.
     */
    public static synchronized TVNVolleyHelper getVolleyLoader() {
        if (sInstance == null) {

            sInstance = new TVNVolleyHelper();
            sInstance.cookieManager = new CookieManager();
            CookieHandler.setDefault(sInstance.cookieManager);
        }
        return sInstance;
    }

}

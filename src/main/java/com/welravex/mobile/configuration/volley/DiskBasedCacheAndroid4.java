/*
 * DiskBasedCache whose reads zero the lastModified field of any entry found, while misses still
 * return null; both constructors pass straight to the superclass.
 */
package com.welravex.mobile.configuration.volley;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class DiskBasedCacheAndroid4 extends DiskBasedCache{

    public DiskBasedCacheAndroid4(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }

    public DiskBasedCacheAndroid4(File rootDirectory) {
        super(rootDirectory);
    }

    /**
     * Volley's BasicNetwork adds an If-Modified-Since header only when lastModified is positive,
     * so entries read through here never produce that header.
     */
    @Override
    public synchronized Cache.Entry get(String key) {
        Cache.Entry entry = super.get(key);
        if(entry != null){
            entry.lastModified = 0;
        }
        return entry;
    }
}

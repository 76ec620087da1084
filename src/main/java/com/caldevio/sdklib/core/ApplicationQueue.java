/*
 * Abstract request queue holding an Android context; subclasses accept Volley requests and clear
 * cached responses, either all of them or by URL.
 */
package com.caldevio.sdklib.core;

import android.content.Context;

import com.android.volley.Request;

/**
 * Application Queue Management class
 */
public abstract class ApplicationQueue{

    private Context ctx;

    public ApplicationQueue(Context ctx){
        this.ctx = ctx;
    }

    public abstract void add(Request request);

    public abstract void removeCached();

    public abstract void removeCachedUrl(String url);

}

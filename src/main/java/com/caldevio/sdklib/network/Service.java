/*
 * Base for services that keep the application they act for, and declares the callback that
 * receives a request's Response or its failure.
 */
package com.caldevio.sdklib.network;

import com.caldevio.sdklib.core.Application;

abstract public class Service {
    protected Application app = null;

    public Service(Application app) {
        this.app = app;
    }

    public interface Callback {

        void success(Response response);
        void error(Exception e);
    }

    private static final String TAG = "Application Service";


}

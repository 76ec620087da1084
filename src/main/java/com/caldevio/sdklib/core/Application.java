/*
 * Keeps a static registry of Application instances keyed by name, each holding its config, Android
 * context and the request queue that config supplies. initialize builds an instance, adds the
 * X-SDKVersion header to the config and stores it, replacing any earlier entry with the same name.
 * getInstance looks one up by name; with no name it uses the name set by markAsDefault, falling
 * back to "default".
 */
package com.caldevio.sdklib.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Application controller.
 */
public class Application {

    private static HashMap<String, Application> instances = new HashMap<>();

    private static String defaultApplication;

    private static String APPNAME_DEFAULT= "default";

    private static String SDK_VERSION = "1.0.1";

    private String appName;

    private ApplicationConfig config = null;

    private Context ctx = null;

    private ApplicationQueue queue = null;

    public Application(ApplicationConfig config){
        this.config = config;
    }

    public static Application initialize(Context ctx, ApplicationConfig appConfig){

        return initialize(APPNAME_DEFAULT, ctx, appConfig);
    }

    public static Application initialize(String AppName, Context ctx, ApplicationConfig appConfig){

        Application app = new Application(appConfig);

        app.ctx = ctx;

        app.queue = appConfig.loadQueue(ctx);

        app.config.addHeader("X-SDKVersion", Application.getSdkVersion());

        app.appName = AppName;

        // Only the log message differs; the put below replaces an existing entry either way.
        if(instances.get(AppName) == null){
                Logger.trace("Init SDK for app: "+AppName);
        }else{
            Logger.trace("Replace SDK for app: "+AppName);
        }

        instances.put(AppName, app);


        return app;

    }

    public static Application getInstance(){
        return getInstance(defaultApplication != null ? defaultApplication : APPNAME_DEFAULT);
    }

    public static Application getInstance(String appName){


        // A missing name is only logged, and the caller receives null.
        if( instances.get(appName) == null ){
            Logger.error("Not Initialized");
        }

        return instances.get(appName);
    }

    public ApplicationConfig getConfig(){
        return config;
    }

    public ApplicationQueue getQueue(){
        return queue;
    }

    public static String getSdkVersion(){
        return SDK_VERSION;
    }

    /**
     * Records the name; getInstance() then looks up this application instead of APPNAME_DEFAULT.
     */
    public Application markAsDefault(){

        // The field is static, so the last instance marked decides every later no-argument
        // getInstance call.
        Application.defaultApplication = getAppName();

        return this;

    }

    public String getAppName(){
        return this.appName;
    }

    public Context getContext(){
        return this.ctx;
    }

}

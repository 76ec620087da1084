/*
 * Abstract registry mapping names to Service and Builder classes for one Application, and creating
 * instances of them on request. The constructor runs the subclass's setUp, then copies in the
 * entries that the application's config holds for this concrete class, so config entries override
 * setUp entries with the same key. getService and getBuilder look a class up by name and call its
 * public constructor that takes an Application.
 */
package com.caldevio.sdklib.data;

import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.network.Service;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * DataManager for Services & Builders abstract class
 */
public abstract class DataManager {

    protected Application app = null;

    protected HashMap<String, Class> services = new HashMap<String, Class>();

    protected HashMap<String, Class> builders = new HashMap<String, Class>();

    public abstract void setUp();

    public DataManager(Application app){

        this.app = app;

        // setUp runs before the config maps are merged and before the subclass's own field
        // initializers, so it can rely only on app and the inherited maps.
        setUp();

        // getDataManagerMap creates an empty entry on first lookup, so a class with nothing
        // configured copies nothing.
        HashMap<String, Class> builders = app.getConfig().getDataManagerMap(this.getClass()).getBuilders();

        for(Map.Entry<String, Class> entry : builders.entrySet() ){

            this.builders.put(entry.getKey().toString(), builders.get(entry.getKey().toString()));

        }

        HashMap<String, Class> services = app.getConfig().getDataManagerMap(this.getClass()).getServices();

        for(Map.Entry<String,Class> entry : services.entrySet()){

            this.services.put(entry.getKey().toString(), services.get(entry.getKey().toString()));

        }

    }

    public DataManager putService(String key, Class serviceClass) {
        this.services.put(key, serviceClass);
        return this;
    }

    public DataManager putBuilder(String key, Class builderClass) {
        this.builders.put(key, builderClass);
        return this;
    }

    // Instantiates the registered class through its (Application) constructor
    protected Service getService(String name) {

        Service service;

        Class serviceClass = services.get(name);

        // Any reflection failure prints the stack trace and yields null; an unregistered name
        // gives a null class, and the resulting NullPointerException is not caught here.
        try {
            service = (Service) serviceClass.getConstructor(Application.class).newInstance(this.app);
        } catch (java.lang.InstantiationException ie) {
            ie.printStackTrace();
            service = null;
        } catch (IllegalAccessException ae) {
            ae.printStackTrace();
            service = null;
        } catch (InvocationTargetException ie) {
            ie.printStackTrace();
            service = null;
        } catch (NoSuchMethodException ne) {
            ne.printStackTrace();
            service = null;
        }

        return service;
    }

    /**
     * Follows the same lookup and null-on-failure rules as getService, for Builder classes.
     */
    protected Builder getBuilder(String name) {

        Builder builder;

        Class builderClass = builders.get(name);

        try {
            builder = (Builder) builderClass.getConstructor(Application.class).newInstance(this.app);
        } catch (java.lang.InstantiationException ie) {
            ie.printStackTrace();
            builder = null;
        } catch (IllegalAccessException ae) {
            ae.printStackTrace();
            builder = null;
        } catch (InvocationTargetException ie) {
            ie.printStackTrace();
            builder = null;
        } catch (NoSuchMethodException ne) {
            ne.printStackTrace();
            builder = null;
        }

        return builder;
    }

}

package com.caldevio.sdklib.core;

import android.content.Context;
import android.util.Base64;

import com.caldevio.sdklib.network.DataManagerMap;
import com.caldevio.sdklib.network.DefaultQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Application configuration
 */
public abstract class ApplicationConfig {

    /**
     * HTTP Protocol definitions
     */
    public enum Protocol {
        HTTP, HTTPS
    }

    private HashMap<String, String> headers = new HashMap<String, String>();

    private HashMap<Class, DataManagerMap> dataManagerMap = new HashMap<Class, DataManagerMap>();

    private HashMap<String, Object> additionalConfigurations = new HashMap<String, Object>();

    /**
     * Constructs the application configuration
     */
    public ApplicationConfig(){
        // init() runs inside this constructor, before subclass field initializers, so overrides
        // must not rely on their own fields yet.
        init();
    }

    /**
     * Establish a initial configuration
     */
    public abstract void init();

    /**
     * Establish service version
     * @return String with version
     */
    public String getServiceVersion(){return null;}


    /**
     * Returns the domain
     * @return domain String
     */
    public abstract String getDomain();

    /**
     * Returns the basePath
     */
    public abstract String getBasePath();

    /**
     * Returns the protocol used (HTTP or HTTPS)
     * @return HTTP|HTTPS protocols
     */
    public abstract Protocol getProtocol();

    /**
     * Returns the app authentication
     * @return ApplicationAuth
     */
    public abstract ApplicationAuth getApplicationAuth();

    /**
     * Puts an additional configuration variable
     * @param name name of the variable
     * @param variable variable value
     */
    public void putConfigVar(String name, Object variable) {
        additionalConfigurations.put(name, variable);
    }

    /**
     * Gets the configuration variable
     * @param name name of the variable
     * @return the stored value, or null if absent
     */
    public Object getConfigVar(String name) {
        return additionalConfigurations.get(name);
    }


    /**
     * Gets the DataManagerMap for class reference, creating it if missing
     * @param c class used as key
     * @return the DataManagerMap for the class passed
     */
    public DataManagerMap getDataManagerMap(Class c) {
        // Creates and stores an empty map on first lookup, so the result is never null and later
        // calls share that instance.
        DataManagerMap dataManager = dataManagerMap.get(c);

        if (dataManager == null) {
            dataManagerMap.put(c, new DataManagerMap());
            return dataManagerMap.get(c);
        } else
            return dataManager;
    }

    /**
     * Returns the protocol with string
     * @return String representation of protocol
     */
    public String getProtocolString() {

        // Anything other than HTTP, including a null protocol, maps to "https".
        if ( getProtocol() == Protocol.HTTP ) return "http";
        else return "https";
    }

    /**
     * Loads the required queue. Default Queue: DefaultQueue
     * @param ctx context
     * @return ApplicationQueue
     */
    public ApplicationQueue loadQueue(Context ctx) {
        // Returns a new DefaultQueue on each call; Application.initialize calls it once per app.
        // Override this to supply another queue.
        return new DefaultQueue( ctx );
    }

    /**
     * Gets the header HashMap
     * @return Headers (&lt;Key:String,Value:String&gt;)
     */
    public Map<String, String> getHeaders() {
        // Returns the live map, so changes made by callers alter this config's headers.
        return headers;
    }

    /**
     * Adds a additional header
     * @param key key name
     * @param value key value
     */
    public void addHeader(String key, String value) {
        // A repeated key replaces the previous value.
        this.headers.put(key, value);
    }

    /**
     * Adds the basic authentication if needed
     * @param username String username
     * @param password String password
     */
    public void addBasicAuthentication(String username, String password){
        // Bytes come from the platform default charset. NO_WRAP keeps the value on one line, e.g.
        // "a:b" becomes "Basic YTpi". A later call replaces the Authorization header.
        String auth = username + ":" + password;

        String cred = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        this.headers.put("Authorization", cred);
    }

}

/*
 * Holds two registries mapping string ids to classes, one for builders and one for services; the
 * put methods return this so registrations chain, and the getters hand out the live maps.
 */
package com.caldevio.sdklib.network;

import java.util.HashMap;
import java.util.Map;

public class DataManagerMap {
    private Map builders;
    private HashMap<String, Class> buildersMap = new HashMap<String, Class>();
    private HashMap<String, Class> servicesMap = new HashMap<String, Class>();

    public DataManagerMap putBuilder(String id, Class builder) {
        // Registering an id again overwrites the class stored earlier.
        buildersMap.put(id, builder);
        return this;
    }

    public DataManagerMap putService(String id, Class service) {
        servicesMap.put(id, service);
        return this;
    }

    public HashMap<String, Class> getBuilders() {
        return buildersMap;
    }
    public HashMap<String, Class> getServices() {
        return servicesMap;
    }
}

package com.gimbal.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gimbal SDK's place manager (not the vendor's code): keeps the registered
 * listeners.
 */
public class PlaceManager {

    private static final PlaceManager instance = new PlaceManager();

    private final List<PlaceEventListener> listeners = new ArrayList<>();

    public static PlaceManager getInstance() {
        return instance;
    }

    public void addListener(PlaceEventListener listener) {
        listeners.add(listener);
    }
}

package com.gimbal.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gimbal SDK's communication manager (not the vendor's code): keeps the
 * registered listeners.
 */
public class CommunicationManager {

    private static final CommunicationManager instance = new CommunicationManager();

    private final List<CommunicationListener> listeners = new ArrayList<>();

    public static CommunicationManager getInstance() {
        return instance;
    }

    public void addListener(CommunicationListener listener) {
        listeners.add(listener);
    }
}

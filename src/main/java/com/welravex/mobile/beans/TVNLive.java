package com.welravex.mobile.beans;

import java.util.Map;

/**
 * Live-stream state: the status text ("off" by default in the builder) and the signal values,
 * keyed by name.
 */
public class TVNLive {
    private String mStatus;
    private Map<String, String> mSignal;

    public TVNLive() {}

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public Map<String, String> getSignal() {
        return mSignal;
    }

    public void setSignal(Map<String, String> signal) {
        mSignal = signal;
    }
}

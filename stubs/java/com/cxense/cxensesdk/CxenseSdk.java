package com.cxense.cxensesdk;

import com.cxense.cxensesdk.exceptions.CxenseException;
import com.cxense.cxensesdk.model.PageViewEvent;
import com.cxense.cxensesdk.model.UserIdentity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Cxense analytics SDK (not the vendor's code): an analytics service that is not
 * rebuilt here. It records the page views it is sent, with an event id each, and has no segment
 * service to ask.
 */
public class CxenseSdk {

    private static final CxenseSdk instance = new CxenseSdk();

    private final CxenseConfiguration configuration = new CxenseConfiguration();
    private final List<PageViewEvent> events = new ArrayList<>();
    private final List<String> activeTimeEventIds = new ArrayList<>();
    private final String defaultUserId = UUID.randomUUID().toString();

    public static CxenseSdk getInstance() {
        return instance;
    }

    public CxenseConfiguration getConfiguration() {
        return configuration;
    }

    public void pushEvents(PageViewEvent... pageViewEvents) {
        for (PageViewEvent event : pageViewEvents) {
            event.setEventId(UUID.randomUUID().toString());
            events.add(event);
        }
    }

    public void trackActiveTime(String eventId) {
        activeTimeEventIds.add(eventId);
    }

    public String getDefaultUserId() {
        return defaultUserId;
    }

    public void getUserSegmentIds(List<UserIdentity> identities, List<String> siteGroupIds, LoadCallback<List<String>> callback) {
        callback.onError(new CxenseException("No segment service in this stand-in"));
    }

    /** The page views pushed so far, oldest first. */
    public List<PageViewEvent> getPushedEvents() {
        return events;
    }
}

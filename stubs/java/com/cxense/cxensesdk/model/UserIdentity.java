package com.cxense.cxensesdk.model;

/**
 * Stand-in for the Cxense SDK's user identity (not the vendor's code): an id of a given type.
 */
public class UserIdentity {

    private final String id;
    private final String type;

    public UserIdentity(String id, String type) {
        this.id = id;
        this.type = type;
    }
}

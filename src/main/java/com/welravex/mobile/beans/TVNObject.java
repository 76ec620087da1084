package com.welravex.mobile.beans;

/**
 * Objetos que se pueden representar como JSON
 */
public interface TVNObject {

    /**
     * Returns this object's state serialized as a JSON string.
     */
    public String toJson();
}

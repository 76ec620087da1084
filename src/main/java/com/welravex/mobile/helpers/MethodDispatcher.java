package com.welravex.mobile.helpers;

/**
 * Finds classes by name, for navigation tables that hold class names.
 */
public class MethodDispatcher {

    /**
     * Null when no class has that name.
     */
    public static Class getClassFromString(String canonicalName) {
        if (canonicalName == null) {
            return null;
        }
        try {
            return Class.forName(canonicalName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

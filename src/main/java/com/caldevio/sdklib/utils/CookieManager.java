package com.caldevio.sdklib.utils;

import java.net.HttpCookie;

/**
 * Keeps the cookies that servers set (it is installed as the process CookieHandler) and lets the
 * app read one by name.
 */
public class CookieManager extends java.net.CookieManager {

    /**
     * The value of the first stored, unexpired cookie with this name, or null.
     */
    public String getCookie(String name) {
        for (HttpCookie cookie : getCookieStore().getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }
        return null;
    }
}

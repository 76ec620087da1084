package com.gimbal.d;

/** Stand-in for the Gimbal SDK's logger factory (only what com/zalsavo/.../d/r.java uses); its loggers log nothing. */
public class b {

    public static a a(String name) {
        return (message, args) -> { };
    }
}

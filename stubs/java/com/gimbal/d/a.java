package com.gimbal.d;

/** Stand-in for the Gimbal SDK's logger (only what com/zalsavo/.../d/r.java uses). */
public interface a {

    void e(String message, Object... args);
}

package com.gimbal.android.util;

/** Stand-in for the Gimbal SDK's clock (only what com/zalsavo/.../d/r.java uses). */
public interface d {

    long a();
}

package com.zalsavo.faar.service.location;

/** Stand-in for the Gimbal location SDK's scan change listener (only what d/r.java uses). */
public interface o {

    void a();
}

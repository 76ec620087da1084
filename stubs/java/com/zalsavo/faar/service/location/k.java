package com.zalsavo.faar.service.location;

/** Stand-in for the Gimbal location SDK's location listener (only what d/r.java uses). */
public interface k {

    void a(b_2 location);
}

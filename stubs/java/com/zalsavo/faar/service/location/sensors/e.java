package com.zalsavo.faar.service.location.sensors;

/** Stand-in for the Gimbal location SDK's signal meter (only what d/r.java uses). */
public interface e {

    int a(com.zalsavo.faar.service.location.e.a scanResult);
}

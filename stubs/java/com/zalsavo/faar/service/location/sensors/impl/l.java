package com.zalsavo.faar.service.location.sensors.impl;

/** Stand-in for the Gimbal location SDK's scanned signal: key, level, time (only what d/r.java uses). */
public class l {

    public String a;
    public int b;
    public long c;
}

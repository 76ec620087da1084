package com.zalsavo.faar.service.location.sensors.impl;

/** Stand-in for the Gimbal location SDK's random sampler: its sampling rate (only what d/r.java uses). */
public class i {

    public double a;
}

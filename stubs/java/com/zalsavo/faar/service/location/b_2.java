package com.zalsavo.faar.service.location;

/** Stand-in for the Gimbal location SDK's location fix (only what d/r.java uses). */
public class b_2 {
}

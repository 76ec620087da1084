package com.zalsavo.faar.service.location.e;

/** Stand-in for the Gimbal location SDK's scan result (only what d/r.java uses). */
public class a {
}

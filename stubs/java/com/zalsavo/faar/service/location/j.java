package com.zalsavo.faar.service.location;

/** Stand-in for the Gimbal location SDK's asset (only what d/r.java uses). */
public class j {
}

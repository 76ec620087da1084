package com.zalsavo.faar.service.location.sensors;

import java.util.List;

/** Stand-in for the Gimbal location SDK's scan source (only what d/r.java uses). */
public interface i {

    List a();
}

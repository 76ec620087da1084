package com.zalsavo.faar.service.location;

import java.util.List;

/** Stand-in for the Gimbal location SDK's scan filter (only what d/r.java uses). */
public interface c_2 {

    boolean a(com.zalsavo.faar.service.location.e.a scanResult, List<j> assets);

    void a(com.zalsavo.faar.service.location.e.a scanResult);

    void b(com.zalsavo.faar.service.location.e.a scanResult);
}

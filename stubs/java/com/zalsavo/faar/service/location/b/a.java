package com.zalsavo.faar.service.location.b;

import com.zalsavo.faar.service.location.b_2;

/** Stand-in for the Gimbal location SDK's distance calculator (only what d/r.java uses). */
public interface a {

    float a(b_2 from, b_2 to);
}

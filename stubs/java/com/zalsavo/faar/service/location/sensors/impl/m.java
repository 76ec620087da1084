package com.zalsavo.faar.service.location.sensors.impl;

import com.zalsavo.faar.service.location.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Gimbal location SDK's scan cache (only what d/r.java uses). */
public class m {

    public static com.gimbal.d.a a;

    public final Map<String, l> b_3 = new HashMap<>();
    public final List<o> c = new ArrayList<>();
    public com.gimbal.android.util.d d_3;
    public long e;

    /** How many of the sorted scan's entries the cache keeps. */
    public static int a(List scan) {
        return scan.size();
    }

    public class a implements Comparator<l> {

        public a(byte unused) {
        }

        @Override
        public int compare(l first, l second) {
            return 0;
        }
    }
}

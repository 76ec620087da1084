package com.welravex.mobile.gimbal;

import com.gimbal.android.PlaceEventListener;

/**
 * Receives Gimbal's place visit events.
 */
public class GimbalPlaceEventListener extends PlaceEventListener {
}

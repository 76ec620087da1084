package com.gimbal.android;

/**
 * Stand-in for the Gimbal SDK's place event callback (not the vendor's code). The stand-in senses
 * no places.
 */
public abstract class PlaceEventListener {
}

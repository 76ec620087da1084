package com.gimbal.android;

/**
 * Stand-in for the Gimbal SDK's communication callback (not the vendor's code). The stand-in
 * delivers no communications.
 */
public abstract class CommunicationListener {
}

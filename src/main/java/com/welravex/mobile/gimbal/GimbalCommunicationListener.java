package com.welravex.mobile.gimbal;

import com.gimbal.android.CommunicationListener;

/**
 * Receives the communications that Gimbal delivers for the places the user visits.
 */
public class GimbalCommunicationListener extends CommunicationListener {
}

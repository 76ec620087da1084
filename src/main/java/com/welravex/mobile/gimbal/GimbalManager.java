/*
 * Wraps the Gimbal SDK in static calls: initGimbal sets the API key on the application and
 * registers one communication listener and one place listener, while start and stop change the SDK
 * only when its started state differs from the request. Every public method first returns without
 * effect on devices below KITKAT_WATCH.
 */
package com.welravex.mobile.gimbal;

import android.app.Application;
import android.os.Build;

import com.gimbal.android.CommunicationManager;
import com.gimbal.android.Gimbal;
import com.gimbal.android.PlaceManager;

public class GimbalManager {

    private static final String GIMBAL_APP_API_KEY = "YOUR_GIMBAL_API_KEY";
    public static final int GIMBAL_LOCATION_PERMISSION_REQUEST_CODE = 101;

    public static void initGimbal(Application context) {
        if (isSdkVersionDenied())
            return;
        Gimbal.setApiKey(context, GIMBAL_APP_API_KEY);
        CommunicationManager.getInstance().addListener(new GimbalCommunicationListener());
        PlaceManager.getInstance().addListener(new GimbalPlaceEventListener());
    }

    public static void start() {
        if (isSdkVersionDenied())
            return;
        // Checking isStarted first makes repeated start calls do nothing while the SDK is running;
        // stop mirrors this with the opposite check.
        if (!Gimbal.isStarted()) {
            Gimbal.start();
        }
    }

    public static void stop() {
        if (isSdkVersionDenied())
            return;
        if (Gimbal.isStarted()) {
            Gimbal.stop();
        }
    }

    /**
     * Gimbal is only used from this SDK version on, so each method checks it first.
     * @return true if the SDK version is too low
     */
    private static boolean isSdkVersionDenied() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH;
    }
}

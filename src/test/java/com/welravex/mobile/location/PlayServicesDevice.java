package com.welravex.mobile.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test double of the device's Google Play services, which Robolectric lacks: the service that
 * play-services-location binds to, answering the last location from Robolectric's
 * LocationManager (the device's GPS). Tests using it declare @Config(shadows = Available.class).
 */
final class PlayServicesDevice {

    private static final String LOCATION_SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    /** IGoogleLocationManagerService's getLastLocation(String packageName). */
    private static final int GET_LAST_LOCATION = 21;

    private PlayServicesDevice() {
    }

    static void install(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, "LocationService"), new Broker(app));
    }

    /** Play services are installed and up to date (the real check verifies Google's signature). */
    @Implements(GoogleApiAvailabilityLight.class)
    public static class Available {

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    private static class Broker extends IGmsServiceBroker.Stub {

        private final Application app;

        Broker(Application app) {
            this.app = app;
        }

        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            callbacks.onPostInitComplete(0, new LocationService(app), null);
        }
    }

    private static class LocationService extends Binder {

        private final Application app;

        LocationService(Application app) {
            this.app = app;
            // Play services check the descriptor; calls arrive as transactions, as from another process.
            attachInterface(null, LOCATION_SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != GET_LAST_LOCATION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(LOCATION_SERVICE);
            Location location = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            reply.writeNoException();
            reply.writeInt(location == null ? 0 : 1);
            if (location != null) {
                location.writeToParcel(reply, 0);
            }
            return true;
        }
    }
}

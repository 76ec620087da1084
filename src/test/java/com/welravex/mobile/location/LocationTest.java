/*
 * Covers two location paths. In the first, CheckLocationView obtains the device's last GPS fix
 * through play-services-location. For that, the test installs PlayServicesDevice, grants the
 * permission and feeds a fix into Robolectric's LocationManager, which the fake service reads
 * back. In the second, the home asks for fine location on start, and its permission result starts
 * or stops Gimbal.
 */
package com.welravex.mobile.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.gimbal.android.Gimbal;
import com.google.android.gms.common.ConnectionResult;
import com.welravex.AppTest;
import com.welravex.mobile.gimbal.GimbalManager;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.views.checklocation.CheckLocationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The device location through play-services-location, and Gimbal after the home's location question. */
@Config(shadows = PlayServicesDevice.Available.class)
public class LocationTest extends AppTest {

    @Test
    public void checkLocationViewReadsTheDevicesLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the fake Play services broker before anything tries to connect. Without it, the
        // location client would get no service.
        PlayServicesDevice.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(8.9824);
        here.setLongitude(-79.5199);
        // The simulated fix becomes the provider's last known location, which is the value the
        // fake service answers.
        shadowOf(gps).simulateLocation(here);

        CheckLocationView check = new CheckLocationView(startHome());
        Location[] found = new Location[1];
        // Each failure callback throws, so a wrong path fails the test with its cause instead of
        // timing out in waitFor.
        check.setOnLocationListener(new CheckLocationView.CheckLocationListener() {
            public void locationUpdated(Location location) { found[0] = location; }
            public void locationFailed(ConnectionResult result) { throw new AssertionError(result); }
            public void locationSuspended(int cause) { throw new AssertionError(cause); }
            public void locationFailedNoPermission() { throw new AssertionError("no permission"); }
            public void locationFailedGPS() { throw new AssertionError("no GPS"); }
            public void locationCancel() { }
        });
        check.performClick();
        waitFor(() -> found[0] != null);
        // A small tolerance, because the fix comes back through a Parcel as doubles.
        assertEquals(8.9824, found[0].getLatitude(), 1e-6);
        assertEquals(-79.5199, found[0].getLongitude(), 1e-6);
    }

    @Test
    public void theHomesLocationQuestionStartsAndStopsGimbal() {
        TVNHomeActivity home = startHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(GimbalManager.GIMBAL_LOCATION_PERMISSION_REQUEST_CODE, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);

        // The result is handed to the home directly, with the request's own code and permissions,
        // as the system would deliver it.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Gimbal.isStarted());
        // A later denial stops Gimbal again, so the state follows the latest answer.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(Gimbal.isStarted());
    }
}

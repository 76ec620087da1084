/*
 * Fetches the device's last known location once through a GoogleApiClient bound to
 * LocationServices and reports the outcome to an optional GeolocationListener. The constructor
 * builds the client with this object as its connection and failure callbacks, start connects it,
 * and onConnected checks fine-location permission before reading the last location. A successful
 * read or a connection failure ends with a disconnect, while a suspension is reported and followed
 * by a reconnect. The listener must be set before start, because callbacks that arrive with no
 * listener are dropped.
 */
package com.welravex.mobile.helpers;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class Geolocation implements  GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private GeolocationListener mListener = null;

    public Geolocation(Context context){
        init(context);
    }

    public interface GeolocationListener {
        void locationFailed(ConnectionResult connResult);
        void locationSuspended(int cause);
        void locationFailedNoPermission();
        void locationUpdated(Location location);
    }

    public void setGeolocationListener(GeolocationListener listener){
        this.mListener = listener;
    }

    private synchronized void init(Context context){
        this.mContext = context;
        mGoogleApiClient = new GoogleApiClient.Builder(this.mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public void start(){
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    public void stop(){
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
    }


    /*------------------------------
      GoogleApi Implementation methods
      ------------------------------*/
    @Override
    public void onConnected(Bundle bundle) {
        if(mListener != null) {

            // Without ACCESS_FINE_LOCATION the listener is told and the method returns before
            // stop, so the client stays connected.
            if (!checkPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                mListener.locationFailedNoPermission();
                return;
            } else {
                Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                // The fused provider can hand back null when it has no cached fix, and that null
                // is passed on unchanged.
                mListener.locationUpdated(lastLocation);
            }
        }
        stop();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        stop();
        if(mListener != null)
            mListener.locationFailed(connectionResult);
    }

    @Override
    public void onConnectionSuspended(int i) {
        if(mListener != null)
            mListener.locationSuspended(i);

        // Reconnecting right away means onConnected runs again and repeats the permission check
        // and location read.
        mGoogleApiClient.connect();
    }


    private static boolean checkPermission(final Context context, final String permission) {
        return PermissionRequest.hasPermission(context, permission);
    }
}

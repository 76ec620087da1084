/*
 * Shows a tappable location indicator that displays either an icon or a small spinner. On tap it
 * checks the location permission and the GPS provider, then starts a Geolocation lookup.
 * checkedType holds the current state, and changeCheckIcon is the one place that updates it
 * together with the visible child. Each result path calls changeCheckIcon and then forwards to the
 * optional CheckLocationListener. Tapping after a success resets to NORMAL and reports a cancel,
 * while taps during LOADING are ignored.
 */
package com.welravex.mobile.views.checklocation;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.welravex.R;
import com.welravex.mobile.helpers.Geolocation;
import com.welravex.mobile.helpers.PermissionRequest;

/**
 * View para adicionar localizacao
 */
public class CheckLocationView extends RelativeLayout {
    private Context mContext;

    // *** Views
    private ImageView mImageCheck;
    private ProgressBar mLoading;

    // *** Controle
    private CheckLocationListener mListener = null;
    /**
     * Starts as NORMAL, and init passes it to changeCheckIcon so the off icon shows right after
     * construction.
     */
    private CheckType               checkedType = CheckType.NORMAL;

    public CheckLocationView(Context context) {
        super(context);
        init(context);
    }

    public CheckLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CheckLocationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        mContext = context;

        // *** View para inserir nesse layout
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mImageCheck = new ImageView(context);
        mImageCheck.setLayoutParams(params);
        mLoading    = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mLoading.setLayoutParams(params);

        // Both children share wrap-content params and have no layout rules, so they sit at the
        // same spot; changeCheckIcon keeps only one of them visible at a time.
        addView(mImageCheck);
        addView(mLoading);

        // *** Cor do fundo
        setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // *** Muda o estado do check
        changeCheckIcon(checkedType);

        // *** Quando clicar no botao de checkar
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (checkedType) {
                    case SUCCESS:
                        changeCheckIcon(CheckType.NORMAL);
                        if(mListener != null)
                            mListener.locationCancel();
                        break;
                    case NORMAL:
                    case ERROR:
                        searchLocation();
                        break;
                    // Ignored so that repeated taps while a lookup runs do not build another
                    // Geolocation.
                    case LOADING:
                        // *** EM progresso
                        break;
                }
            }
        });
    }

    /**
     * Procura a localizacao
     */
    public void searchLocation(){
        // The permission and GPS checks return without calling changeCheckIcon, so the view keeps
        // its NORMAL or ERROR state and can be tapped again to retry.
        if(!checkPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)){
            if(mListener != null)
                mListener.locationFailedNoPermission();
            return;
        }

        if(!checkLocationActive(mContext)){
            if(mListener != null)
                mListener.locationFailedGPS();

            return;
        }

        // A new Geolocation with its own listener is built for each search.
        Geolocation geolocation = new Geolocation(mContext);
        geolocation.setGeolocationListener(new Geolocation.GeolocationListener() {
            @Override
            public void locationUpdated(Location location) {
                // A null location is shown as ERROR but is still forwarded to the listener as
                // null.
                if(location != null)
                    changeCheckIcon(CheckType.SUCCESS);
                else
                    changeCheckIcon(CheckType.ERROR);

                if(mListener != null)
                    mListener.locationUpdated(location);
            }

            @Override
            public void locationFailed(ConnectionResult connectionResult) {
                changeCheckIcon(CheckType.ERROR);
                if(mListener != null)
                    mListener.locationFailed(connectionResult);
            }

            @Override
            public void locationSuspended(int i) {
                changeCheckIcon(CheckType.ERROR);
                if(mListener != null)
                    mListener.locationSuspended(i);
            }

            @Override
            public void locationFailedNoPermission() {
                changeCheckIcon(CheckType.ERROR);
                if(mListener != null)
                    mListener.locationFailedNoPermission();
            }
        });
        geolocation.start();
        // The spinner replaces the icon once the lookup has been started; a result callback then
        // switches it to the SUCCESS or ERROR icon.
        changeCheckIcon(CheckType.LOADING);
    }

    /**
     * Troca o icone de localizacao
     */
    public void changeCheckIcon(CheckType type){
        this.checkedType = type;

        // Everything is reset and hidden first, so only what the switch below picks ends up
        // visible.
        mImageCheck.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mImageCheck.setVisibility(GONE);
        mLoading.setVisibility(GONE);

        // Zero means no image. LOADING leaves it at 0, so only the spinner shows. SUCCESS sets
        // form_location_on, so the image shows and the spinner stays hidden. NORMAL and ERROR
        // share the off icon and differ only in checkedType.
        int iconId = 0;

        switch (type) {
            case NORMAL:
                iconId = R.drawable.form_location_off;
                break;
            case SUCCESS:
                iconId = R.drawable.form_location_on;
                break;
            case ERROR:
                iconId = R.drawable.form_location_off;
                break;
            case LOADING:
                mLoading.setVisibility(VISIBLE);
                break;
        }

        if(iconId != 0){
            mImageCheck.setVisibility(VISIBLE);
            // The themed getDrawable overload exists from API 21; older versions use the overload
            // without a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mImageCheck.setImageDrawable(mContext.getResources().getDrawable(iconId, mContext.getTheme()));
            else
                mImageCheck.setImageDrawable(mContext.getResources().getDrawable(iconId));
        }
    }

    public void setOnLocationListener(CheckLocationListener onLocation){
        this.mListener = onLocation;
    }

    /**
     * searchLocation only asks this about fine location.
     */
    private static boolean checkPermission(Context context, String permission){
        return PermissionRequest.hasPermission(context, permission);
    }

    private static boolean checkLocationActive(Context context){
        // Only the GPS provider counts, so a device with just network location enabled fails this
        // check.
        final LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        return manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
    }

    public enum CheckType{
        NORMAL,
        SUCCESS,
        ERROR,
        LOADING
    }

    /**
     * The view checks for a null listener before each call. locationFailedNoPermission can come
     * from the pre-check in searchLocation or from Geolocation itself.
     */
    public interface CheckLocationListener{
        void locationUpdated(Location location);
        void locationFailed(ConnectionResult connectionResult);
        void locationSuspended(int i);
        void locationFailedNoPermission();
        void locationFailedGPS();
        void locationCancel();
    }
}

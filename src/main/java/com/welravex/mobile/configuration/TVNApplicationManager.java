package com.welravex.mobile.configuration;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.squareup.picasso.PicassoProvider;
import com.welravex.mobile.configuration.firebase.FirebaseManager;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.gimbal.GimbalManager;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.helpers.TVNVolleyHelper;
import com.welravex.mobile.notifications.OneSignalManager;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.user.UserManager;
import com.welravex.support.di.AppComponent;
import com.welravex.support.di.DaggerAppComponent;
import com.welravex.support.features.FeatureManager;
import com.welravex.support.tracking.TrackingManager;

/**
 * The app's Application: starts every service that the screens expect to be ready and holds the
 * Dagger component that screens inject from.
 */
public class TVNApplicationManager extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        FeatureManager.init();
        UserManager.init(this);
        // Installs the cookie handler, so it must run before the first login request.
        TVNVolleyHelper.getVolleyLoader().initializeVolley(this);
        Bootstrap.init(this);
        TVNAnalyticsTrackerManager.newInstance(this);
        TrackingManager.init(this);
        TVNTopicsHelper.setContext(this);

        appComponent = DaggerAppComponent.create();

        // What the libraries' init content providers do where the host starts none.
        FacebookSdk.sdkInitialize(this);
        new PicassoProvider().attachInfo(this, null);

        OneSignalManager.getInstance().init(this);
        CxenseManager.init();
        GimbalManager.initGimbal(this);
        FirebaseManager.getInstance().initFirebase(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

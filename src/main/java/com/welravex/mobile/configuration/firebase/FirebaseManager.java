/*
 * Holds a lazily created shared instance that registers a named FirebaseApp from fixed options and
 * fetches a Firebase Installations auth token, handing the outcome to a listener. The two methods
 * share no fields; each call works only through the Firebase static entry points.
 */
package com.welravex.mobile.configuration.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.installations.FirebaseInstallations;

public class FirebaseManager {
    private static FirebaseManager instance;

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static FirebaseManager getInstance() {
        if (instance == null) {
            instance = new FirebaseManager();
        }
        return instance;
    }

    /**
     * Registers the app under this name with these options; FirebaseApp throws
     * IllegalStateException when a name is registered a second time, so this is meant to run once
     * per process.
     */
    public void initFirebase(Context context) {
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
                .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                .setApiKey("YOUR_FIREBASE_API_KEY")
                .build(),
                "air.com.tvn.app.mobile.TVNNoticias");
    }

    /**
     * A null listener returns at once with no request. Otherwise getToken(true) forces a fresh
     * token; onComplete receives its string only when the task succeeded with a non-null result,
     * and every other outcome calls onError with no detail.
     */
    public void getFirebaseInstanceId(final OnFirebaseInstanceIdListener listener) {
        if (listener == null) {return ;}
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                String token = task.getResult().getToken();
                listener.onComplete(token);
            } else {
                listener.onError();}
            });
    }
}

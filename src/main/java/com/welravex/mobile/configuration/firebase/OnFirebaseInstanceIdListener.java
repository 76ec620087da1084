/*
 * Callback pair for the token request: onComplete receives the token string, onError carries no
 * cause.
 */
package com.welravex.mobile.configuration.firebase;

public interface OnFirebaseInstanceIdListener {

    void onComplete(String token);

    void onError();
}

/*
 * Callback with one success method and one failure method, neither carrying data.
 */
package com.welravex.mobile.configuration.firebase;

public interface OnFirebaseRemoteConfigStatus {
    void onSuccess();
    void onFailed();
}

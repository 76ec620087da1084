/*
 * Contract for loading Settings as one asynchronous value that either emits once or fails.
 */
package com.welravex.mobile.settings.domain;

import com.welravex.mobile.settings.Settings;

import io.reactivex.Single;

public interface GetSettingsInfo {

    Single<Settings> execute();
}

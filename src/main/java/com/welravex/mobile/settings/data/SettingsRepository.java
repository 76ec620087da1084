/*
 * Source of settings descriptions, delivered asynchronously as one SettingsEntity.
 */
package com.welravex.mobile.settings.data;

import io.reactivex.Single;

public interface SettingsRepository {
  Single<SettingsEntity> getSettings();
}

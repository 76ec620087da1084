/*
 * Fetches settings from the injected repository and turns each emitted SettingsEntity into a
 * Settings model through the injected mapper. The repository's Single controls timing and failure,
 * and this class adds only the mapping step.
 */
package com.welravex.mobile.settings.domain;

import com.welravex.mobile.settings.Settings;
import com.welravex.mobile.settings.SettingsMapper;
import com.welravex.mobile.settings.data.SettingsEntity;
import com.welravex.mobile.settings.data.SettingsRepository;

import io.reactivex.Single;

public class GetNetworkSettingsInfo implements GetSettingsInfo {

    private SettingsRepository settingsRepository;
    private SettingsMapper mapper;

    public GetNetworkSettingsInfo(SettingsRepository settingsRepository, SettingsMapper mapper) {
        this.settingsRepository = settingsRepository;
        this.mapper = mapper;
    }

    @Override
    public Single<Settings> execute() {

        // Any repository error passes through map unchanged to the subscriber.
        return settingsRepository.getSettings().map(this::toSettingsViewModel);
    }

    private Settings toSettingsViewModel(SettingsEntity settingsEntity) {

        return mapper.map(settingsEntity);
    }
}

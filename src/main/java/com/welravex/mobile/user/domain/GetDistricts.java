/*
 * Passes a country and province to the location service and returns its Single of district names
 * unchanged; neither argument is checked here, so null handling rests with the service.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.api.LocationServiceInterface;

import io.reactivex.Single;

import java.util.List;

public class GetDistricts {

    private LocationServiceInterface locationService;

    public GetDistricts(LocationServiceInterface locationService) {
        this.locationService = locationService;
    }

    public Single<List<String>> execute(String country, String province) {
        return locationService.loadDistricts(country, province);
    }
}

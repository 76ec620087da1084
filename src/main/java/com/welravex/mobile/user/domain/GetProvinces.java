/*
 * Passes a country to the location service and returns its Single of province names unchanged; no
 * validation, caching or error mapping happens here.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.api.LocationServiceInterface;

import io.reactivex.Single;

import java.util.List;

public class GetProvinces {

    private LocationServiceInterface locationService;

    public GetProvinces(LocationServiceInterface locationService) {
        this.locationService = locationService;
    }

    public Single<List<String>> execute(String country) {
        return locationService.loadProvinces(country);
    }
}

/*
 * Asks the location service for the list of countries and hands back its Single as is, with no
 * mapping, caching or error handling.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.api.LocationServiceInterface;

import io.reactivex.Single;

import java.util.List;

public class GetCountries {

    private LocationServiceInterface locationService;

    public GetCountries(LocationServiceInterface locationService) {
        this.locationService = locationService;
    }

    public Single<List<String>> execute() {
        return locationService.loadCountries();
    }
}

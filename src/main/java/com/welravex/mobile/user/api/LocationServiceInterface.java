/*
 * Declares the three location-list lookups, each narrowed by the selection made at the level
 * above.
 */
package com.welravex.mobile.user.api;

import io.reactivex.Single;

import java.util.List;

public interface LocationServiceInterface {

    Single<List<String>> loadCountries();

    Single<List<String>> loadProvinces(String country);

    Single<List<String>> loadDistricts(String country, String province);

}

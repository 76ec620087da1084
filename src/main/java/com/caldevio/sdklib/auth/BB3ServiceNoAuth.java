package com.caldevio.sdklib.auth;

import com.caldevio.sdklib.core.ApplicationAuth;

/**
 * BB3Service authentication based on API_KEY
 */
public abstract class BB3ServiceNoAuth extends ApplicationAuth {

    private String apiKey = "";

    /**
     *
     * @return BB3 Service APIKEY
     */
    public abstract String getApiKey();

}

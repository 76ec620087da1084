package com.caldevio.sdklib.core;

/**
 * Authentication credentials for services.
 * By default no authentication is needed.
 */
public class ApplicationAuth {

    /**
     * Base case with no credentials; BB3ServiceNoAuth extends it.
     */
    public ApplicationAuth(){

    }

}

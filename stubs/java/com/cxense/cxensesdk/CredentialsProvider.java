package com.cxense.cxensesdk;

/**
 * Stand-in for the Cxense SDK's credentials callback (not the vendor's code).
 */
public abstract class CredentialsProvider {

    public abstract String getApiKey();

    public abstract String getUsername();
}

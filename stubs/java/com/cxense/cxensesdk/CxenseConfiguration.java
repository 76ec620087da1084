package com.cxense.cxensesdk;

/**
 * Stand-in for the Cxense SDK's configuration (not the vendor's code): keeps the credentials.
 */
public class CxenseConfiguration {

    private CredentialsProvider credentialsProvider;

    public void setCredentialsProvider(CredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}

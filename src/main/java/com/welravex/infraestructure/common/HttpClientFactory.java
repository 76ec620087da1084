/*
 * Builds a new OkHttp client on each call, with the logging interceptor attached.
 */
package com.welravex.infraestructure.common;

import okhttp3.OkHttpClient;

public class HttpClientFactory {


    public static OkHttpClient makeClient() {
        return  new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build();
    }
}

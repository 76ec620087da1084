/*
 * Logs each request URL before passing it down the OkHttp chain. After the response returns, it
 * logs the status code and the URL of the request that produced the response, which can differ
 * from the first URL after redirects.
 */
package com.welravex.infraestructure.common;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Log.d("HttpClientFactory", "Sending request " + request.url());

        Response response = chain.proceed(request);

        Log.d("HttpClientFactory", "Received response (" + response.code() + ") " + response.request().url());

        return response;
    }

}

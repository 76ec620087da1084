/*
 * Supplies the OkHttpClient binding. Every request goes through a logging interceptor that also
 * attaches a session cookie, and in the PRE environment a second interceptor adds a Basic
 * Authorization header.
 */
package com.welravex.support.di;

import android.util.Log;

import com.welravex.mobile.configuration.TVNConfiguration;
import com.welravex.mobile.helpers.TVNVolleyHelper;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Module
public class AppModule {
    @Provides
    OkHttpClient provideOkHttpClient() {
        // Interceptors run in the order added, so logging wraps authentication: its timing
        // includes the auth step, and the request it logs has no Authorization header yet.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor());
        if (TVNConfiguration.getEnvironment() == TVNConfiguration.Environment.PRE) {
            String basic = Credentials.basic(TVNConfiguration.PRE_BASIC_USER, TVNConfiguration.PRE_BASIC_PASS);
            builder.addInterceptor(new AuthenticationInterceptor(basic));
        }
        return builder.build();
    }

    class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Log.d("URL_INTERCEPTOR", String.format("Sending request %s", request.url()));

            // The cookie is read again for each request, so a changed session applies to the next
            // call; when it is null, the request is sent unchanged.
            String cookie = TVNVolleyHelper.getVolleyLoader().getCookieManager().getCookie("bb3_session_id");
            Response response;
            if (cookie != null) {
                Log.d("URL_INTERCEPTOR", "Session Id attached");
                response = chain.proceed(request.newBuilder().addHeader("Cookie", "bb3_session_id=" + cookie).build());
            } else {
                response = chain.proceed(request);
            }

            long t2 = System.nanoTime();
            // Elapsed nanoseconds are divided by 1e6 to give milliseconds, so 12,345,678 ns logs
            // as 12.3ms; the URL is taken from the response's request, which can differ from the
            // one sent if redirects were followed.
            Log.d("URL_INTERCEPTOR", String.format("Received response for %s in %.1fms",
                    response.request().url(), (t2 - t1) / 1e6d));

            return response;
        }
    }

    public static class AuthenticationInterceptor implements Interceptor {
        private String authToken;

        public AuthenticationInterceptor(String token) {
            this.authToken = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder()
                    .header("Authorization", authToken);
            Request request = builder.build();
            return chain.proceed(request);
        }
    }
}

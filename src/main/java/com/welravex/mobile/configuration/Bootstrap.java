/*
 * Builds the SDK application configuration at startup and registers UserDataManager with the
 * resulting application. Three anonymous ApplicationConfig variants are defined, each taking its
 * service version, base path and API key from TVNConfiguration; the pre-production variant also
 * adds basic authentication in init. The environment check picks pre-production only when
 * TVNConfiguration reports PRE and production otherwise. That choice is passed to
 * Application.initialize before the data manager is registered.
 */
package com.welravex.mobile.configuration;

import android.content.Context;

import com.caldevio.sdklib.auth.BB3ServiceNoAuth;
import com.caldevio.sdklib.core.Application;
import com.caldevio.sdklib.core.ApplicationAuth;
import com.caldevio.sdklib.core.ApplicationConfig;
import com.caldevio.sdklib.core.ApplicationQueue;
import com.caldevio.sdklib.core.Logger;
import com.caldevio.sdklib.data.DataManagerFactory;
import com.welravex.mobile.configuration.volley.DefaultQueue;
import com.welravex.mobile.user.api.UserDataManager;

class Bootstrap {
    public static void init(Context context) {
        // Production settings: HTTPS against the domain from TVNConfiguration, a DefaultQueue for
        // requests, and no extra setup in init.
        ApplicationConfig productionEnvironmentConfig = new ApplicationConfig() {
            @Override
            public String getServiceVersion() {
                return TVNConfiguration.getServiceVersion();
            }

            @Override
            public String getDomain() {
                return TVNConfiguration.getBaseUrl();
            }

            @Override
            public String getBasePath() {
                return TVNConfiguration.getBasePath();
            }

            @Override
            public Protocol getProtocol() {
                return Protocol.HTTPS;
            }

            @Override
            public ApplicationAuth getApplicationAuth() {
                // Authentication is key-only: the BB3ServiceNoAuth subclass just supplies the API
                // key from TVNConfiguration.
                return new BB3ServiceNoAuth() {
                    @Override
                    public String getApiKey() {
                        return TVNConfiguration.getApiKey();
                    }
                };
            }

            @Override
            public ApplicationQueue loadQueue(Context context) {
                return new DefaultQueue(context);
            }

            @Override
            public void init() {

            }
        };

        // Uses the same endpoints and protocol as production; the difference is the basic
        // authentication added in init.
        ApplicationConfig preProductionEnvironmentConfig = new ApplicationConfig() {
            @Override
            public void init() {
                addBasicAuthentication("YOUR_USERNAME","YOUR_PASSWORD");
            }

            @Override
            public String getServiceVersion() {
                return TVNConfiguration.getServiceVersion();
            }

            @Override
            public String getDomain() {
                return TVNConfiguration.getBaseUrl();
            }

            @Override
            public String getBasePath() {
                return TVNConfiguration.getBasePath();
            }

            @Override
            public Protocol getProtocol() {
                return Protocol.HTTPS;
            }

            @Override
            public ApplicationAuth getApplicationAuth() {
                return new BB3ServiceNoAuth() {
                    @Override
                    public String getApiKey() {
                        return TVNConfiguration.getApiKey();
                    }
                };
            }

            @Override
            public ApplicationQueue loadQueue(Context context) {
                return new DefaultQueue(context);
            }
        };

        // Uses plain HTTP and a fixed domain instead of the one from TVNConfiguration.
        ApplicationConfig developEnvironmentConfig = new ApplicationConfig() {
            @Override
            public void init() {

            }

            @Override
            public String getServiceVersion() {
                return TVNConfiguration.getServiceVersion();
            }

            @Override
            public ApplicationAuth getApplicationAuth() {
                return new BB3ServiceNoAuth() {
                    @Override
                    public String getApiKey() {
                        return TVNConfiguration.getApiKey();
                    }
                };
            }

            @Override
            public String getBasePath() {
                return TVNConfiguration.getBasePath();
            }

            @Override
            public Protocol getProtocol() {
                return Protocol.HTTP;
            }

            @Override
            public ApplicationQueue loadQueue(Context context) {
                return new DefaultQueue(context);
            }

            @Override
            public String getDomain() {
                return "www.broadcaster-dev.example";
            }
        };

        // Any environment other than PRE falls back to the production settings.
        ApplicationConfig appConfig = TVNConfiguration.getEnvironment() == TVNConfiguration.Environment.PRE
                ? preProductionEnvironmentConfig
                : productionEnvironmentConfig;

        // Logging is switched to debug mode whichever config is chosen, before the application is
        // created.
        Logger.setMode(Logger.Mode.DEBUG);
        // The registration below passes Application.getInstance(), so it comes after the
        // application has been initialised with the chosen config and marked as default.
        Application.initialize(context, appConfig).markAsDefault();
        DataManagerFactory.putDataManagerClass(UserDataManager.class, Application.getInstance());
    }
}

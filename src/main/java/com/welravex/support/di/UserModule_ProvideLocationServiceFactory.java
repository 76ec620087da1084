/*
 * Wraps UserModule.provideLocationService as a Dagger Factory. It holds the module and a Provider
 * of OkHttpClient, and each get() fetches a client, calls the module and refuses a null result.
 * create() builds the factory, while the static proxy calls the module method with a client the
 * caller passes.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.api.LocationServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserModule_ProvideLocationServiceFactory
        implements Factory<LocationServiceInterface> {
    private final UserModule module;
    private final Provider<OkHttpClient> clientProvider;

    public UserModule_ProvideLocationServiceFactory(UserModule module,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public LocationServiceInterface get() {
        // A client is asked for on every get(), and checkNotNull throws NullPointerException with
        // this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideLocationService(clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationServiceInterface> create(
            UserModule module, Provider<OkHttpClient> clientProvider) {
        return new UserModule_ProvideLocationServiceFactory(module, clientProvider);
    }

    /**
     * Proxies {@link UserModule#provideLocationService(OkHttpClient)}.
     */
    public static LocationServiceInterface proxyProvideLocationService(
            UserModule instance, OkHttpClient client) {
        return instance.provideLocationService(client);
    }
}

/*
 * Wraps UserModule.providesProfilePresenter as a Dagger Factory. It keeps the module and Providers
 * for GetUser, LogoutUser and the location service, and each get() resolves them, calls the module
 * and rejects a null presenter. create() builds the factory; the static proxy takes the three
 * values from the caller and skips both the providers and the null check.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.api.LocationServiceInterface;
import com.welravex.mobile.user.domain.GetUser;
import com.welravex.mobile.user.domain.LogoutUser;
import com.welravex.mobile.user.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesProfilePresenterFactory implements Factory<ProfilePresenter> {
    private final UserModule module;
    private final Provider<GetUser> getUserProvider;
    private final Provider<LogoutUser> logoutUserProvider;
    private final Provider<LocationServiceInterface> locationServiceProvider;

    public UserModule_ProvidesProfilePresenterFactory(UserModule module,
            Provider<GetUser> getUserProvider,
            Provider<LogoutUser> logoutUserProvider,
            Provider<LocationServiceInterface> locationServiceProvider) {
        this.module = module;
        this.getUserProvider = getUserProvider;
        this.logoutUserProvider = logoutUserProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    @Override
    public ProfilePresenter get() {
        // Arguments are resolved left to right, GetUser first and the location service last, once
        // each per get(). The module then builds the presenter's location lookups from that
        // location service, and a null result makes checkNotNull throw NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.providesProfilePresenter(getUserProvider.get(), logoutUserProvider.get(), locationServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfilePresenter> create(
            UserModule module,
            Provider<GetUser> getUserProvider,
            Provider<LogoutUser> logoutUserProvider,
            Provider<LocationServiceInterface> locationServiceProvider) {
        return new UserModule_ProvidesProfilePresenterFactory(module, getUserProvider, logoutUserProvider, locationServiceProvider);
    }

    /**
     * Proxies {@link UserModule#providesProfilePresenter(GetUser, LogoutUser, LocationServiceInterface)}.
     */
    public static ProfilePresenter proxyProvidesProfilePresenter(
            UserModule instance,
            GetUser getUser,
            LogoutUser logoutUser,
            LocationServiceInterface locationService) {
        return instance.providesProfilePresenter(getUser, logoutUser, locationService);
    }
}

/*
 * Wraps UserModule.providesGetUser as a Dagger Factory. It stores the module and Providers for the
 * user manager, the Facebook and TVN user lookups and logout, and each get() resolves all four,
 * calls the module and rejects a null GetUser. create() builds the factory from the same five
 * values; the static proxy calls the module method with ready objects and does no null check.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.domain.GetFacebookUser;
import com.welravex.mobile.user.domain.GetTvnUser;
import com.welravex.mobile.user.domain.GetUser;
import com.welravex.mobile.user.domain.LogoutUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesGetUserFactory implements Factory<GetUser> {
    private final UserModule module;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<GetFacebookUser> getFacebookUserProvider;
    private final Provider<GetTvnUser> getTvnUserProvider;
    private final Provider<LogoutUser> logoutUserProvider;

    public UserModule_ProvidesGetUserFactory(UserModule module,
            Provider<UserManager> userManagerProvider,
            Provider<GetFacebookUser> getFacebookUserProvider,
            Provider<GetTvnUser> getTvnUserProvider,
            Provider<LogoutUser> logoutUserProvider) {
        this.module = module;
        this.userManagerProvider = userManagerProvider;
        this.getFacebookUserProvider = getFacebookUserProvider;
        this.getTvnUserProvider = getTvnUserProvider;
        this.logoutUserProvider = logoutUserProvider;
    }

    @Override
    public GetUser get() {
        // The four providers are called left to right in parameter order, once each per get(). Any
        // exception thrown while resolving one of them propagates before the module method runs,
        // and a null result makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providesGetUser(userManagerProvider.get(), getFacebookUserProvider.get(), getTvnUserProvider.get(), logoutUserProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetUser> create(
            UserModule module,
            Provider<UserManager> userManagerProvider,
            Provider<GetFacebookUser> getFacebookUserProvider,
            Provider<GetTvnUser> getTvnUserProvider,
            Provider<LogoutUser> logoutUserProvider) {
        return new UserModule_ProvidesGetUserFactory(module, userManagerProvider, getFacebookUserProvider, getTvnUserProvider, logoutUserProvider);
    }

    /**
     * Proxies {@link UserModule#providesGetUser(UserManager, GetFacebookUser, GetTvnUser, LogoutUser)}.
     */
    public static GetUser proxyProvidesGetUser(
            UserModule instance,
            UserManager userManager,
            GetFacebookUser getFacebookUser,
            GetTvnUser getTvnUser,
            LogoutUser logoutUser) {
        // Passes the four objects through unchanged and in the same order.
        return instance.providesGetUser(userManager, getFacebookUser, getTvnUser, logoutUser);
    }
}

/*
 * Wraps UserModule.providesGetFacebookUser as a Dagger Factory. It keeps the module plus Providers
 * for the user data manager and LoginManager, and each get() resolves both, hands them to the
 * module and rejects null. create() builds the factory; the static proxy calls the module method
 * directly with values the caller supplies.
 */
package com.welravex.support.di;

import com.facebook.login.LoginManager;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.domain.GetFacebookUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesGetFacebookUserFactory implements Factory<GetFacebookUser> {
    private final UserModule module;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<LoginManager> loginManagerProvider;

    public UserModule_ProvidesGetFacebookUserFactory(UserModule module,
            Provider<UserDataManager> dataManagerProvider,
            Provider<LoginManager> loginManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public GetFacebookUser get() {
        // The data manager is resolved before the login manager, matching the module method's
        // parameter order. A null GetFacebookUser makes checkNotNull throw NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(
                module.providesGetFacebookUser(dataManagerProvider.get(), loginManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetFacebookUser> create(
            UserModule module,
            Provider<UserDataManager> dataManagerProvider,
            Provider<LoginManager> loginManagerProvider) {
        return new UserModule_ProvidesGetFacebookUserFactory(module, dataManagerProvider, loginManagerProvider);
    }

    /**
     * Proxies {@link UserModule#providesGetFacebookUser(UserDataManager, LoginManager)}.
     */
    public static GetFacebookUser proxyProvidesGetFacebookUser(
            UserModule instance,
            UserDataManager dataManager,
            LoginManager loginManager) {
        // Returns whatever the module returns, null included, since this path does no check.
        return instance.providesGetFacebookUser(dataManager, loginManager);
    }
}

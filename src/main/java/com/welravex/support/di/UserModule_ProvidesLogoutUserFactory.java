/*
 * Wraps UserModule.providesLogoutUser as a Dagger Factory. The constructor stores the module and
 * Providers for the user data manager, UserManager and LoginManager, and each get() resolves the
 * three, calls the module and rejects a null LogoutUser. create() is the static way to build the
 * factory. The static proxy calls the module method with values the caller already holds, without
 * the null check.
 */
package com.welravex.support.di;

import com.facebook.login.LoginManager;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.domain.LogoutUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesLogoutUserFactory implements Factory<LogoutUser> {
    private final UserModule module;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<LoginManager> loginManagerProvider;

    public UserModule_ProvidesLogoutUserFactory(UserModule module,
            Provider<UserDataManager> dataManagerProvider,
            Provider<UserManager> userManagerProvider,
            Provider<LoginManager> loginManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public LogoutUser get() {
        // Providers are resolved in the order data manager, user manager, login manager, matching
        // the module's parameter order, and each is asked again on every get(). checkNotNull turns
        // a null result into NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providesLogoutUser(dataManagerProvider.get(), userManagerProvider.get(), loginManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogoutUser> create(
            UserModule module,
            Provider<UserDataManager> dataManagerProvider,
            Provider<UserManager> userManagerProvider,
            Provider<LoginManager> loginManagerProvider) {
        return new UserModule_ProvidesLogoutUserFactory(module, dataManagerProvider, userManagerProvider, loginManagerProvider);
    }

    /**
     * Proxies {@link UserModule#providesLogoutUser(UserDataManager, UserManager, LoginManager)}.
     */
    public static LogoutUser proxyProvidesLogoutUser(
            UserModule instance,
            UserDataManager dataManager,
            UserManager userManager,
            LoginManager loginManager) {
        return instance.providesLogoutUser(dataManager, userManager, loginManager);
    }
}

/*
 * Wraps UserModule.providesGetTvnUser as a Dagger Factory over one Provider of the user data
 * manager. Each get() resolves it, calls the module and rejects a null result, and create() builds
 * the factory.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.domain.GetTvnUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesGetTvnUserFactory implements Factory<GetTvnUser> {
    private final UserModule module;
    private final Provider<UserDataManager> dataManagerProvider;

    public UserModule_ProvidesGetTvnUserFactory(UserModule module,
            Provider<UserDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public GetTvnUser get() {
        // The provider is asked again on every get(), and checkNotNull throws NullPointerException
        // with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.providesGetTvnUser(dataManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetTvnUser> create(
            UserModule module, Provider<UserDataManager> dataManagerProvider) {
        return new UserModule_ProvidesGetTvnUserFactory(module, dataManagerProvider);
    }

    /**
     * Proxies {@link UserModule#providesGetTvnUser(UserDataManager)}.
     */
    public static GetTvnUser proxyProvidesGetTvnUser(
            UserModule instance, UserDataManager dataManager) {
        // Calls the module with the caller's data manager and, unlike get(), applies no null
        // check.
        return instance.providesGetTvnUser(dataManager);
    }
}

/*
 * Wraps UserModule.providesUserDataManager as a Dagger Factory with no inputs. Each get() calls
 * the module, which looks the data manager up through DataManagerFactory, and a null result makes
 * checkNotNull throw NullPointerException with the message below. create() builds the factory; the
 * static proxy calls the module without the check.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.api.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvidesUserDataManagerFactory implements Factory<UserDataManager> {
    private final UserModule module;

    public UserModule_ProvidesUserDataManagerFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public UserDataManager get() {
        return Preconditions.checkNotNull(
                module.providesUserDataManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserDataManager> create(UserModule module) {
        return new UserModule_ProvidesUserDataManagerFactory(module);
    }

    /**
     * Proxies {@link UserModule#providesUserDataManager()}.
     */
    public static UserDataManager proxyProvidesUserDataManager(UserModule instance) {
        return instance.providesUserDataManager();
    }
}

/*
 * Wraps UserModule.providesUserManager as a Dagger Factory with no inputs. Each get() calls the
 * module, which returns UserManager.getInstance(), and a null result makes checkNotNull throw
 * NullPointerException with the message below. create() builds the factory, and the static proxy
 * calls the module without the check.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvidesUserManagerFactory implements Factory<UserManager> {
    private final UserModule module;

    public UserModule_ProvidesUserManagerFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public UserManager get() {
        return Preconditions.checkNotNull(
                module.providesUserManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserManager> create(UserModule module) {
        return new UserModule_ProvidesUserManagerFactory(module);
    }

    /**
     * Proxies {@link UserModule#providesUserManager()}.
     */
    public static UserManager proxyProvidesUserManager(UserModule instance) {
        return instance.providesUserManager();
    }
}

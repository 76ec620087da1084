/*
 * Wraps UserModule.providesLoginManager as a Dagger Factory with no inputs. Each get() asks the
 * module for the LoginManager and throws NullPointerException with the message below if it is
 * null, while create() builds the factory and the static proxy calls the module without that
 * check.
 */
package com.welravex.support.di;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvidesLoginManagerFactory implements Factory<LoginManager> {
    private final UserModule module;

    public UserModule_ProvidesLoginManagerFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public LoginManager get() {
        return Preconditions.checkNotNull(
                module.providesLoginManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginManager> create(UserModule module) {
        return new UserModule_ProvidesLoginManagerFactory(module);
    }

    /**
     * Proxies {@link UserModule#providesLoginManager()}.
     */
    public static LoginManager proxyProvidesLoginManager(UserModule instance) {
        return instance.providesLoginManager();
    }
}

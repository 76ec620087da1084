/*
 * Wraps UserModule.provideRegisterPresenter as a Dagger Factory. The constructor stores the module
 * and three Providers, and each get() resolves the location service, user data manager and user
 * manager, passes them to the module and rejects a null presenter. create() is the static way to
 * build the factory. The static proxy skips the providers and the null check, taking the three
 * values straight from the caller.
 */
package com.welravex.support.di;

import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.LocationServiceInterface;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.register.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRegisterPresenterFactory implements Factory<RegisterPresenter> {
    private final UserModule module;
    private final Provider<LocationServiceInterface> locationServiceProvider;
    private final Provider<UserDataManager> userDataManagerProvider;
    private final Provider<UserManager> userManagerProvider;

    public UserModule_ProvideRegisterPresenterFactory(UserModule module,
            Provider<LocationServiceInterface> locationServiceProvider,
            Provider<UserDataManager> userDataManagerProvider,
            Provider<UserManager> userManagerProvider) {
        this.module = module;
        this.locationServiceProvider = locationServiceProvider;
        this.userDataManagerProvider = userDataManagerProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public RegisterPresenter get() {
        // Java evaluates the arguments left to right, so the providers are called in the order
        // location service, data manager, user manager, once each per get(). Each get() calls the
        // module again, so no presenter is cached here, and a null return raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideRegisterPresenter(locationServiceProvider.get(), userDataManagerProvider.get(), userManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegisterPresenter> create(
            UserModule module,
            Provider<LocationServiceInterface> locationServiceProvider,
            Provider<UserDataManager> userDataManagerProvider,
            Provider<UserManager> userManagerProvider) {
        return new UserModule_ProvideRegisterPresenterFactory(module, locationServiceProvider, userDataManagerProvider, userManagerProvider);
    }

    /**
     * Proxies {@link UserModule#provideRegisterPresenter(LocationServiceInterface, UserDataManager, UserManager)}.
     */
    public static RegisterPresenter proxyProvideRegisterPresenter(
            UserModule instance,
            LocationServiceInterface locationService,
            UserDataManager dataManager,
            UserManager userManager) {
        return instance.provideRegisterPresenter(locationService, dataManager, userManager);
    }
}

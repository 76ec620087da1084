/*
 * Declares how the user feature's objects are built for Dagger. Each @Provides method returns one
 * type, made from the types it takes as parameters, and those parameters are resolved through the
 * other methods here or elsewhere in the graph. LoginManager and UserManager come from their
 * getInstance calls, UserDataManager from DataManagerFactory, and the location service is a
 * LocationService over the injected OkHttpClient. Use cases for Facebook, TVN and logout sit on
 * those, GetUser combines them, and the profile and register presenters sit at the top. None of
 * the methods carries a scope annotation, so the module itself caches nothing.
 */
package com.welravex.support.di;

import com.caldevio.sdklib.data.DataManagerFactory;
import com.facebook.login.LoginManager;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.LocationService;
import com.welravex.mobile.user.api.LocationServiceInterface;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.domain.GetCountries;
import com.welravex.mobile.user.domain.GetDistricts;
import com.welravex.mobile.user.domain.GetFacebookUser;
import com.welravex.mobile.user.domain.GetGender;
import com.welravex.mobile.user.domain.GetProvinces;
import com.welravex.mobile.user.domain.GetTvnUser;
import com.welravex.mobile.user.domain.GetUser;
import com.welravex.mobile.user.domain.LogoutUser;
import com.welravex.mobile.user.domain.RegisterUser;
import com.welravex.mobile.user.profile.ProfilePresenter;
import com.welravex.mobile.user.register.RegisterPresenter;

import dagger.Provides;

import okhttp3.OkHttpClient;

@dagger.Module
public class UserModule {

    @Provides ProfilePresenter providesProfilePresenter(GetUser getUser, LogoutUser logoutUser,
        LocationServiceInterface locationService) {
        // GetCountries, GetProvinces and GetDistricts are made fresh here and all share the one
        // location service passed in. The argument order (countries, provinces, gender, districts)
        // differs from the register presenter's below, so keep each one matched to its own
        // constructor.
        return new ProfilePresenter(getUser, logoutUser, new GetCountries(locationService),
            new GetProvinces(locationService), new GetGender(), new GetDistricts(locationService));
    }

    @Provides GetUser providesGetUser(UserManager userManager, GetFacebookUser getFacebookUser,
        GetTvnUser getTvnUser, LogoutUser logoutUser) {
        return new GetUser(userManager, getFacebookUser, getTvnUser, logoutUser);
    }

    @Provides GetFacebookUser providesGetFacebookUser(UserDataManager dataManager, LoginManager loginManager) {
        return new GetFacebookUser(dataManager, loginManager);
    }

    @Provides GetTvnUser providesGetTvnUser(UserDataManager dataManager) {
        return new GetTvnUser(dataManager);
    }

    @Provides LogoutUser providesLogoutUser(UserDataManager dataManager, UserManager userManager,
        LoginManager loginManager) {
        return new LogoutUser(dataManager, userManager, loginManager);
    }

    @Provides LoginManager providesLoginManager() {
        return LoginManager.getInstance();
    }

    @Provides UserDataManager providesUserDataManager() {
        // The data manager is looked up by class; the cast throws ClassCastException if the
        // factory hands back anything that is not a UserDataManager.
        return (UserDataManager) DataManagerFactory.getDataManager(UserDataManager.class);
    }

    @Provides UserManager providesUserManager() {
        return UserManager.getInstance();
    }

    @Provides RegisterPresenter provideRegisterPresenter(LocationServiceInterface locationService,
        UserDataManager dataManager, UserManager userManager) {
        return new RegisterPresenter(new GetCountries(locationService), new GetProvinces(locationService),
            new GetDistricts(locationService), new GetGender(), new RegisterUser(dataManager, userManager));
    }

    @Provides LocationServiceInterface provideLocationService(OkHttpClient client) {
        return new LocationService(client);
    }
}

/*
 * Declares the asynchronous account requests; each takes a Service.Callback that receives the raw
 * network response or failure, and parsing is left to the caller, such as UserDataManager.
 */
package com.welravex.mobile.user.api;

import com.caldevio.sdklib.network.Service;
import com.welravex.mobile.user.FormInfoEntity;

public interface UserServiceInterface {

    void login(String email, String password, Service.Callback callback);

    void loginFb(String token, Service.Callback callback);

    void getUserData(Service.Callback callback);

    void register(FormInfoEntity formInfoEntity, Service.Callback callback);

    void editProfile(String userid, FormInfoEntity formInfoEntity, Service.Callback callback);

    void logout(Service.Callback callback);

    void recoverPassword(String email, Service.Callback callback);
}

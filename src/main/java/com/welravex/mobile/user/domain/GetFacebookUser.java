/*
 * Fetches the Facebook profile for an access token through the data manager and reports it to a
 * GetUserCallback. On success the returned user is copied into a fresh User marked
 * email-validated. On failure the Facebook login manager is logged out before the error is
 * reported, and the exception is dropped.
 */
package com.welravex.mobile.user.domain;

import com.facebook.login.LoginManager;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;

public class GetFacebookUser {

    private UserDataManager dataManager;
    private LoginManager loginManager;

    public GetFacebookUser(UserDataManager dataManager, LoginManager loginManager) {
        this.dataManager = dataManager;
        this.loginManager = loginManager;
    }

    public void execute(String accessToken, final GetUserCallback callback) {
        dataManager.getFacebookUserInfo(accessToken, new UserDataManager.UserCallback() {
            @Override
            public void success(User user) {
                // Facebook accounts are treated as having a validated email
                User newUser = new User();
                newUser.setEmailValidated(true);
                newUser.setId(user.getId());
                newUser.setNick(user.getNick());
                newUser.setName(user.getName());
                newUser.setSurName(user.getSurName());
                newUser.setEmail(user.getEmail());
                newUser.setActive(user.isActive());
                // Only these fields are carried over. Anything else on the returned user, such as
                // phone or country, stays at whatever a new User holds.
                newUser.setServerErrors(user.getServerErrors());

                callback.onSuccess(newUser);
            }

            @Override
            public void error(Exception e) {
                // The Facebook session ends before onError runs. The exception e is not forwarded,
                // so callers learn only that the fetch failed.
                loginManager.logOut();
                callback.onError();
            }
        });
    }
}

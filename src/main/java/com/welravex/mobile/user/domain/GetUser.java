/*
 * Loads the current user along whichever login path the UserManager reports: Facebook with the
 * stored access token, or otherwise the Tvn user. Each path wraps the caller's callback. Success
 * passes the user straight through. Any failure first runs LogoutUser and then reports onError, so
 * a failed load ends the session before the caller hears of it.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.User;

public class GetUser {

    private UserManager userManager;
    private GetFacebookUser getFacebookUser;
    private GetTvnUser getTvnUser;
    private LogoutUser logoutUser;

    public GetUser(UserManager userManager, GetFacebookUser getFacebookUser, GetTvnUser getTvnUser,
                   LogoutUser logoutUser) {
        this.userManager = userManager;
        this.getFacebookUser = getFacebookUser;
        this.getTvnUser = getTvnUser;
        this.logoutUser = logoutUser;
    }

    public void execute(GetUserCallback callback) {
        if (userManager.isLoginFb()) {
            getFacebookUser(callback);
        } else {
            getTvnUser(callback);
        }
    }

    private void getFacebookUser(final GetUserCallback callback) {
        getFacebookUser.execute(userManager.getAccessToken(), new GetUserCallback() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            public void onError() {
                // If UserManager still reports a Facebook login, LogoutUser calls logOut on the
                // login manager a second time, since GetFacebookUser already did so before
                // reporting this error.
                logoutUser.execute();
                callback.onError();
            }
        });
    }

    private void getTvnUser(final GetUserCallback callback) {
        getTvnUser.execute(new GetUserCallback() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            public void onError() {
                logoutUser.execute();
                callback.onError();
            }
        });
    }
}

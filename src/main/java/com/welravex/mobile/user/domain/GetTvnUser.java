/*
 * Asks the data manager for the Tvn user and adapts its UserCallback to a GetUserCallback. The
 * user is passed through unchanged. On failure the exception is dropped and only onError is
 * called.
 */
package com.welravex.mobile.user.domain;

import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;

public class GetTvnUser {

    private UserDataManager dataManager;

    public GetTvnUser(UserDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void execute(final GetUserCallback callback) {
        dataManager.getTvnUserInfo(new UserDataManager.UserCallback() {
            @Override
            public void success(User user) {
                callback.onSuccess(user);
            }

            @Override
            public void error(Exception e) {
                callback.onError();
            }
        });
    }
}

/*
 * Signs the user out. The Facebook login session ends only when UserManager reports a Facebook
 * login. The data manager is then asked to log out whatever the login type.
 */
package com.welravex.mobile.user.domain;

import com.facebook.login.LoginManager;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;

public class LogoutUser {

    private UserDataManager dataManager;
    private UserManager userManager;
    private LoginManager loginManager;

    public LogoutUser(UserDataManager dataManager, UserManager userManager, LoginManager loginManager) {
        this.dataManager = dataManager;
        this.userManager = userManager;
        this.loginManager = loginManager;
    }

    public void execute() {
        // Non-Facebook logins skip this step but still reach the data manager logout below, which
        // runs without waiting on anything from this step.
        if (userManager.isLoginFb()) {
            loginManager.logOut();
        }
        // The logout result is ignored
        dataManager.logout(new UserDataManager.UserCallback() {
            @Override
            public void success(User user) {
            }

            @Override
            public void error(Exception e) {
            }
        });
    }
}

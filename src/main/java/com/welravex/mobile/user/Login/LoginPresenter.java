/*
 * Holds the login logic behind LoginScreen. It validates email and password locally, calls
 * UserDataManager for the regular and the Facebook login, records analytics events, and reports
 * each outcome back to the screen. bind must run first, because it stores the screen and registers
 * the Facebook callback whose CallbackManager the activity forwards results to. Every login path
 * shows loading before it starts and hides it in each result branch, before an alert or the
 * success call.
 */
package com.welravex.mobile.user.Login;

import android.text.TextUtils;

import com.caldevio.sdklib.data.DataManagerFactory;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.UserUtils;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.api.UserError;

class LoginPresenter {
    private LoginScreen screen;
    /**
     * A new manager is created on each bind. It must be the same instance that the activity feeds
     * in onActivityResult.
     */
    private CallbackManager callbackManager;

    void bind(LoginScreen screen) {
        this.screen = screen;

        setupFacebookSdk();
    }

    private void setupFacebookSdk() {
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the token string is passed on to the server login.
                String accessToken = loginResult.getAccessToken().getToken();

                loginFb(accessToken);
            }

            @Override
            public void onCancel() {
                screen.hideLoading();
            }

            @Override
            public void onError(FacebookException exception) {
                screen.hideLoading();
                // Logs out of the Facebook login session before the error is shown.
                LoginManager.getInstance().logOut();
                screen.showLoginFBErrorMessage();
            }
        });
    }

    CallbackManager getCallbackManager() {
        return callbackManager;
    }

    void introKeyboardButtonClicked(String email, String password) {
        // The keyboard submit runs the same login as the button but records no tracking event.
        tvnLogin(email, password);
    }

    void tvnLoginButtonClicked(String email, String password) {
        tvnLogin(email, password);

        // Tracked after the asynchronous login has only been started, so the event is recorded
        // whatever the outcome.
        trackEvent("tvn");
    }

    void facebookLoginButtonClicked() {
        trackEvent("tvn");

        screen.showLoading();
        screen.navigateToFacebookLoginWindow();
    }

    void registerButtonClicked() {
        trackEvent("registration");

        screen.navigateToRegister();
    }

    private void trackEvent(String action) {
        TVNAnalyticsTrackerManager.getTracker().trackEvent(
                "ui_action",
                "login",
                action,
                TVNAnalyticsTrackerManager.IGNORE_VALUE);
    }

    private void tvnLogin(String email, String password) {
        // Loading is shown even for input that fails validation; it is hidden again right away
        // below.
        screen.showLoading();

        if (!isValidLocal(email, password)) {
            screen.hideLoading();
            screen.showLoginErrorMessage();

            return;
        }

        UserDataManager dataManager = (UserDataManager) DataManagerFactory.getDataManager(UserDataManager.class);
        dataManager.login(email, password, new UserDataManager.UserLoginCallback() {
            @Override
            public void success(User user) {
                screen.hideLoading();
                screen.loginSuccess();
            }

            @Override
            public void error(UserError error) {
                screen.hideLoading();

                try {
                    // Only the first server error's errorCode decides the branch.
                    String errorCode = error.getServerErrors().get(0).get("errorCode");
                    // A null code or any other code falls through to the generic login error.
                    if (errorCode != null && errorCode.equalsIgnoreCase("BB3User::ERROR_CODE_LOGIN_FAILED_INACTIVE_USER")) {
                        screen.showActivationMessage(email);
                    } else {
                        screen.showLoginErrorMessage();
                    }
                } catch (UserError.NotSpecificErrorsAvailable ex) {
                    screen.showLoginErrorMessage();
                }
            }
        });
    }

    /**
     * Both fields are checked without stopping early, and email is checked last, so it ends up
     * with focus. For example, with both fields empty, the password field requests focus, then the
     * email field does, and the method returns false.
     */
    private boolean isValidLocal(String email, String password) {
        boolean valid = true;

        if (TextUtils.isEmpty(password) || !UserUtils.isPasswordValid(password)) {
            screen.requestPasswordFocus();

            valid = false;
        }

        if (TextUtils.isEmpty(email) || !UserUtils.isEmailValid(email)) {
            screen.requestEmailFocus();

            valid = false;
        }

        return valid;
    }

    private void loginFb(final String token) {
        UserDataManager dataManager = (UserDataManager) DataManagerFactory.getDataManager(UserDataManager.class);

        dataManager.loginFb(token, new UserDataManager.UserCallback() {
            @Override
            public void success(User user) {
                screen.hideLoading();

                // A User that carries server errors counts as a failure even though the success
                // callback was called.
                if (user != null && user.getServerErrors() == null) {
                    // The session is saved with an empty string as its second argument before
                    // success is reported.
                    UserManager.getInstance().saveUserSession(user, "");

                    screen.loginSuccess();
                } else {
                    // Asks the Facebook SDK to refresh the current access token in the background,
                    // then shows the alert without waiting.
                    AccessToken.refreshCurrentAccessTokenAsync();

                    screen.showFacebookErrorAlert();
                }
            }

            @Override
            public void error(Exception exception) {
                screen.hideLoading();
                screen.showLoginFBErrorMessage();
            }
        });
    }

}

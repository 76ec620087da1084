/*
 * Lists the view operations LoginPresenter calls on its screen: loading state, field focus, login
 * and recovery alerts, navigation, and final login success.
 */
package com.welravex.mobile.user.Login;

public interface LoginScreen {
    void showLoading();

    void hideLoading();

    void showSimpleAlert(String title, String message, String ok);

    void showActivationMessage(String email);

    void requestPasswordFocus();

    void requestEmailFocus();

    void showLoginErrorMessage();

    void showLoginFBErrorMessage();

    void showFacebookErrorAlert();

    void navigateToRegister();

    void navigateToFacebookLoginWindow();

    void loginSuccess();

    void showErrorRecoverPassword();
}

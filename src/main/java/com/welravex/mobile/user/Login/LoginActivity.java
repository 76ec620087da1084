/*
 * Runs the login screen as a passive view. It binds its widgets, wires the buttons and the
 * password keyboard action to a LoginPresenter, and implements LoginScreen so the presenter can
 * drive the loading state, focus, alerts and navigation. Email/password login, Facebook login and
 * registration go through the presenter. Password recovery is handled here, with its own dialog
 * and a direct UserDataManager call. Facebook results arrive through onActivityResult and are
 * forwarded to the presenter's callback manager, and a successful login ends the activity with a
 * result intent for the caller.
 */
package com.welravex.mobile.user.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldevio.sdklib.data.DataManagerFactory;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputLayout;
import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.helpers.MetricsUtils;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.user.api.User;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.views.TVNEditText;
import com.welravex.support.features.FeatureManager;
import com.welravex.support.tracking.TrackingManager;

import java.util.Collections;

public class LoginActivity extends TVNActivity implements LoginScreen {
    public static final String LOGIN_ID_MENU = "menu";
    /**
     * Compared case-insensitively with getLayoutParams() in loginSuccess; when they match, the
     * result intent also carries the login call-action extra.
     */
    public static final String LOGIN_ID_REPORT_ACTION = "report_action";

    @BindView(R.id.login_email)
    TVNEditText emailView;

    @BindView(R.id.login_password)
    TVNEditText passwordView;

    @BindView(R.id.header_text)
    TextView headerView;

    @BindView(R.id.register_header)
    TextView registerHeaderView;

    @BindView(R.id.login_button)
    Button loginButton;

    @BindView(R.id.login_fb_button)
    Button loginFb;

    @BindView(R.id.fb_text)
    TextView facebookButtonTitle;

    @BindView(R.id.login_register_button)
    Button registerButton;

    @BindView(R.id.login_recover_password_button)
    Button recoverPassword;

    @BindView(R.id.progress_bar_view)
    RelativeLayout loadingView;

    @BindView(R.id.toolbar)
    Toolbar toolbarView;

    /**
     * Created in onCreate and null before then. The click listeners and onActivityResult
     * dereference it, so it must exist before any of them can run.
     */
    private LoginPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        Log.d("LoginActivity","onCreate LoginActivity");

        // Must run before every setup step below, because each of them touches the annotated
        // widget fields.
        ButterKnife.bind(this);

        // Runs first so that the presenter holds this screen and has registered its Facebook
        // callback before any listener or activity result can reach it.
        setupPresenter();
        mountToolbar();
        setupPasswordKeyboardEvent();
        setupButtons();
        setupTypefaces();

        // Called once per onCreate, so a recreated activity reports the page view again.
        CxenseManager.viewLoginPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set on every resume, so returning to this screen from another one reports it again.
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.login);
    }

    private void setupTypefaces() {
        FontsUtils.setTypefaceForText(this, headerView, "Oxygen-Bold.ttf");
        FontsUtils.setTypefaceForText(this, registerHeaderView, "Oxygen-Bold.ttf");
        FontsUtils.setTypefaceForText(this, recoverPassword, "Roboto-Medium.ttf");
        FontsUtils.setTypefaceForText(this, loginButton, "Raleway-Bold.ttf");
        FontsUtils.setTypefaceForText(this, facebookButtonTitle, "Raleway-Bold.ttf");
    }

    private void mountToolbar() {
        toolbarView.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbarView);
    }

    private void setupPresenter() {
        presenter = new LoginPresenter();

        presenter.bind(this);
    }

    private void setupPasswordKeyboardEvent() {
        // The listener sees every editor action on the password field. Only the layout's custom
        // login action id or IME Done submits the form; returning true consumes that action, and
        // false leaves any other action to the default handling.
        passwordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
                String email = emailView.getText().toString();
                String password = passwordView.getText().toString();
                presenter.introKeyboardButtonClicked(email, password);

                return true;
            }

            return false;
        });
    }

    private void setupButtons() {
        setupTvnLoginButton();
        setupFacebookLoginButton();
        setupRegisterButton();
        setupRecoverPasswordButton();
    }

    private void setupTvnLoginButton() {
        // Both fields are read at click time. Unlike the keyboard path, this path also records a
        // tracking event in the presenter.
        loginButton.setOnClickListener(view -> {
            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();
            presenter.tvnLoginButtonClicked(email, password);
        });
    }

    private void setupRecoverPasswordButton() {
        recoverPassword.setOnClickListener(view -> showRecoverPassword());
    }

    private void setupRegisterButton() {
        registerButton.setOnClickListener(view -> presenter.registerButtonClicked());
    }

    private void setupFacebookLoginButton() {
        loginFb.setOnClickListener(view -> presenter.facebookLoginButtonClicked());
    }

    @Override
    public void navigateToRegister() {
        TrackingManager.getInstance().launchRegister();

        navigate(this, "TVN_LAYOUT_REGISTER", null, null, null);
    }

    @Override
    public void navigateToFacebookLoginWindow() {
        // Requests only the email read permission. The outcome returns through onActivityResult to
        // the presenter's callback, which hides the loading view that the presenter showed before
        // this call.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showSimpleAlert(String title, String message, String ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(title);
        builder.setMessage(message);
        // The single button only cancels the dialog; no follow-up action is attached.
        builder.setPositiveButton(ok, (dialogInterface, i) -> dialogInterface.cancel());

        builder.show();
    }

    @Override
    public void showErrorRecoverPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.tvn_login_error_recover_title);
        builder.setMessage(R.string.tvn_login_error_recover_message);
        // Retry reopens the recovery dialog, so the user can keep retrying until a request
        // succeeds or they cancel.
        builder.setPositiveButton(R.string.tvn_login_ok_recover_retry_button, (dialogInterface, i) -> showRecoverPassword());
        builder.setNegativeButton(R.string.tvn_login_recover_password_alert_cancel, (dialogInterface, i) -> dialogInterface.cancel());

        builder.show();
    }

    @Override
    public void showActivationMessage(String email) {
        // The email fills the placeholder of the register-ok message. recoverPassword builds this
        // same alert on success.
        String message = String.format(getString(R.string.tvn_register_ok_alert_message), email);
        showSimpleAlert(getString(R.string.tvn_register_ok_alert_title), message, getString(R.string.tvn_login_error_alert_ok));
    }

    @Override
    public void showLoginErrorMessage() {
        TrackingManager.getInstance().loginFail();
        showSimpleAlert(getString(R.string.tvn_login_error_alert_title), getString(R.string.tvn_login_error_alert_message), getString(R.string.tvn_login_error_alert_ok));
    }

    @Override
    public void showLoginFBErrorMessage() {
        TrackingManager.getInstance().loginFail();
        // The message resource is passed as the title and the message is null, so this alert shows
        // only a title and an OK button.
        showSimpleAlert(getString(R.string.tvn_loginfb_error_alert_message), null, getString(R.string.tvn_loginfb_error_alert_ok));
    }

    @Override
    public void showFacebookErrorAlert() {
        TrackingManager.getInstance().loginFail();
        showSimpleAlert(getString(R.string.tvn_loginfb_error_alert_title_access_token), getString(R.string.tvn_loginfb_error_alert_message_access_token), getString(R.string.tvn_loginfb_error_alert_ok));
    }

    private void showRecoverPassword() {
        TrackingManager.getInstance().launchRecoveryPassword();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustomWhite);
        builder.setTitle(R.string.tvn_login_recover_password_alert_title);
        builder.setMessage(R.string.tvn_login_recover_password_alert_message);
        // The EditText sits inside a TextInputLayout, and that layout becomes the dialog's custom
        // view.
        final TextInputLayout layout = new TextInputLayout(this);
        final EditText emailEditText = new EditText(this);
        // Fully opaque white text (ARGB 0xFFFFFFFF).
        emailEditText.setTextColor(0xFFFFFFFF);
        emailEditText.setHint(R.string.tvn_login_recover_password_placeholder);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailEditText.setSingleLine();
        emailEditText.requestFocus();
        emailEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(emailEditText);
        // Converts 16 dp to pixels for the current density (for example, 48 px at density 3.0).
        // The result is applied to all four sides of the custom view.
        final int padding = MetricsUtils.dpToPx(getApplicationContext(), 16);
        builder.setView(layout, padding, padding, padding, padding);
        builder.setPositiveButton(R.string.tvn_login_error_alert_ok,
                (dialog, id) -> recoverPassword(emailEditText.getText().toString()));
        builder.setNegativeButton(R.string.tvn_login_recover_password_alert_cancel,
                (dialogInterface, i) -> dialogInterface.cancel());

        builder.show();
    }

    @Override
    public void requestPasswordFocus() {
        passwordView.requestFocus();
    }

    @Override
    public void requestEmailFocus() {
        emailView.requestFocus();
    }

    @Override
    public void loginSuccess() {
        TrackingManager.getInstance().loginSuccess();
        // Reuses the launching intent as the result, so its original extras go back to the caller
        // along with the new ones.
        Intent intent = getIntent();
        intent.putExtra("INTENT_USER_CHANGE_KEY", TVNConstants.INTENT_USER_LOGIN_VALUE);

        // Null-checked before the case-insensitive comparison, because layout params may be
        // absent.
        if(getLayoutParams() != null && getLayoutParams().equalsIgnoreCase(LOGIN_ID_REPORT_ACTION)){
            intent.putExtra("INTENT_LOGIN_CALL_ACTION_KEY", TVNConstants.INTENT_LOGIN_CALL_ACTION_VALUE);
        }

        // Uses a custom result code instead of RESULT_OK, so the caller must check for this code
        // to notice the login.
        setResult(TVNConstants.RESULTCODE_USER_ACTIVITY, intent);
        finish();
    }

    private void recoverPassword(final String email) {
        UserDataManager dataManager = (UserDataManager) DataManagerFactory.getDataManager(UserDataManager.class);

        // The result is asynchronous. The recovery dialog has already closed by the time either
        // callback shows its alert.
        dataManager.recoverPassword(email, new UserDataManager.UserCallback() {
            @Override
            public void success(User user) {
                // The returned User is ignored; success only confirms the request to the email
                // that was entered.
                String message = String.format(getString(R.string.tvn_register_ok_alert_message), email);
                showSimpleAlert(getString(R.string.tvn_register_ok_alert_title), message, getString(R.string.tvn_login_error_alert_ok));
            }

            @Override
            public void error(Exception userError) {
                // Any exception leads to the retry dialog, whatever its cause.
                showErrorRecoverPassword();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When this feature is enabled, back presses are swallowed, so the screen can be left only
        // through a successful login or navigation.
        if(!FeatureManager.getInstance().isEnabled("block_app_by_user")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding here is what makes the Facebook callback registered in LoginPresenter fire.
        // Without it, a Facebook login would never complete or hide the loading view.
        presenter.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

}

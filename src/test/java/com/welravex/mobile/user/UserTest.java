package com.welravex.mobile.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.user.Login.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

/** The user's ways into the account screens from the home, and what they see there. */
abstract class UserTest extends AppTest {

    /** The drawer's user line, once app.json has enabled it. */
    LoginActivity openLogin(TVNHomeActivity home) {
        View user = home.findViewById(R.id.iv_drawer_user_image);
        waitFor(() -> user.getVisibility() == View.VISIBLE);
        user.performClick();
        return follow(home);
    }

    static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** Hands the finished screen's result to the home, as Android does. */
    static void returnTo(Activity home, Activity finished) {
        shadowOf(home).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** How many requests the server has had in this run that start so ("POST /path"). */
    static long requests(String start) {
        return server.requests().stream().filter(r -> r.startsWith(start)).count();
    }

    /** Closes the dialog on screen and gives its message. */
    static String dismiss() {
        String message = message();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    /** The message of the dialog on screen, or null. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in from the home's drawer and hands the login's result back to the home. */
    void logInFromHome(TVNHomeActivity home, String email, String password) {
        LoginActivity login = openLogin(home);
        logIn(login, email, password);
        waitFor(login::isFinishing);
        returnTo(home, login);
    }
}
